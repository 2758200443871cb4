/*
 * Holds the payment request for an order: order id, amount, discount code with its discount
 * amount, a payment account id and two int flags. Nothing here subtracts the discount from the
 * amount; Amount and DiscountAmount are set separately and stored as given.
 */
package framework.model.Orders;

import java.io.Serializable;

public class PayOrderModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String OrderId;
	private float Amount;
	private String DiscountCode;
	private float DiscountAmount;
	/**
	 * BeedInvoice and IsPayOffline are int rather than boolean, so they default to 0 and accept
	 * any int value, not just 0 or 1.
	 */
	private int BeedInvoice;
	private String PayAccountId; 
	private int IsPayOffline;
	
	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public float getAmount() {
		return Amount;
	}

	public void setAmount(float amount) {
		Amount = amount;
	}

	public String getDiscountCode() {
		return DiscountCode;
	}

	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}

	public float getDiscountAmount() {
		return DiscountAmount;
	}

	public void setDiscountAmount(float discountAmount) {
		DiscountAmount = discountAmount;
	}

	public int getBeedInvoice() {
		return BeedInvoice;
	}

	public void setBeedInvoice(int beedInvoice) {
		BeedInvoice = beedInvoice;
	}

	public String getPayAccountId() {
		return PayAccountId;
	}

	public void setPayAccountId(String payAccountId) {
		PayAccountId = payAccountId;
	}

	public int getIsPayOffline() {
		return IsPayOffline;
	}

	public void setIsPayOffline(int isPayOffline) {
		IsPayOffline = isPayOffline;
	}
}
