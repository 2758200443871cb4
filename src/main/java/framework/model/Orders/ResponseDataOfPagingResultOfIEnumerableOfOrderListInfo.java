/*
 * Binds a server response whose payload is one page of order list entries.
 */
package framework.model.Orders;

import framework.model.PagingResult;
import framework.model.ResponseData;

public class ResponseDataOfPagingResultOfIEnumerableOfOrderListInfo extends ResponseData<PagingResult<OrderListInfo>> {
	private static final long serialVersionUID = 1L;
}
