/*
 * Binds a server response whose payload is a single float number.
 */
package framework.model.Orders;

import framework.model.ResponseData;

public class ResponseDataOfDecimal extends ResponseData<Float> {
	private static final long serialVersionUID = 1L;
}
