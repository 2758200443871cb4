/*
 * Serializable wrapper around a list of AddToCartModel entries. The setter keeps the caller's list
 * itself, not a copy.
 */
package framework.model.Cart;

import java.io.Serializable;
import java.util.List;

public class CartModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<AddToCartModel> cart;

	public List<AddToCartModel> getCart() {
		return cart;
	}

	public void setCart(List<AddToCartModel> array) {
		cart = array;
	}
}
