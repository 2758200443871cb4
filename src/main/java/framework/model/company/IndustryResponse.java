/*
 * Binds a server response whose payload is a page of industries.
 */
package framework.model.company;

import framework.model.ResponseData;

public class IndustryResponse extends ResponseData<Industry> {
	private static final long serialVersionUID = 1L;
}
