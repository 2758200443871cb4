/*
 * Carries a discount code paired with an order id, both null until set; it does not implement
 * Serializable.
 */
package framework.model.Orders;

public class CheckDiscountModel  {

	private String DiscountCode;
	private String OrderId;
	

	public String getDiscountCode() {
		return DiscountCode;
	}

	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
