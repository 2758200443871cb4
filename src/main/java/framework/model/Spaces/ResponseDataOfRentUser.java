/*
 * Binds a server response whose payload is a single Boolean.
 */
package framework.model.Spaces;

import framework.model.ResponseData;

public class ResponseDataOfRentUser extends ResponseData<Boolean> {
	private static final long serialVersionUID = 1L;
}
