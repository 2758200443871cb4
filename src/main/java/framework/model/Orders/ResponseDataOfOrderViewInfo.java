/*
 * Binds a server response whose payload is one order's full details.
 */
package framework.model.Orders;

import framework.model.ResponseData;

public class ResponseDataOfOrderViewInfo extends ResponseData<OrderViewInfo> {
	private static final long serialVersionUID = 1L;
}
