/*
 * Serializable bean for an item to add to a cart: the space cell and cart ids, the rental start
 * and end times, and the price unit. The times and price unit stay as strings exactly as set, and
 * each setter stores its value without any checks.
 */
package framework.model.Cart;

import java.io.Serializable;

public class AddToCartModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int SpaceCellId; 
	private int CartId;
	private String RentStartTime;
	private String RentEndTime;
	private String PriceUnit;
	
	
	
	
	public int getSpaceCellId() {
		return SpaceCellId;
	}
	public void setSpaceCellId(int spaceCellId) {
		SpaceCellId = spaceCellId;
	}
	public int getCartId() {
		return CartId;
	}
	public void setCartId(int cartId) {
		CartId = cartId;
	}
	public String getRentStartTime() {
		return RentStartTime;
	}
	public void setRentStartTime(String rentStartTime) {
		RentStartTime = rentStartTime;
	}
	public String getRentEndTime() {
		return RentEndTime;
	}
	public void setRentEndTime(String rentEndTime) {
		RentEndTime = rentEndTime;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	
}
