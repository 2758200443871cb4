/*
 * Binds a server response whose payload is a list of cart items.
 */
package framework.model.Cart;

import framework.model.ResponseData;

import java.util.List;

public class ResponseDataOfIEnumerableOfCarItemModel extends ResponseData<List<CarItemModel>> {
	private static final long serialVersionUID = 1L;
}
