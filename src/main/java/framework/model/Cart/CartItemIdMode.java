/*
 * Serializable wrapper around a raw, untyped List of cart ids, stored and returned as the same
 * reference.
 */
package framework.model.Cart;

import java.io.Serializable;
import java.util.List;

public class CartItemIdMode  implements Serializable {

	private static final long serialVersionUID = 1L;

	private List CartId;

	public List getCartId() {
		return CartId;
	}

	public void setCartId(List array) {
		CartId = array;
	}
	
}
