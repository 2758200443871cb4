/*
 * Binds a server response whose payload is one Index object.
 */
package framework.model.Spaces;

import framework.model.ResponseData;

public class ResponseDataOfIndex extends ResponseData<Index> {
	private static final long serialVersionUID = 1L;
}
