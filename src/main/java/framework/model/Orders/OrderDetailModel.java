/*
 * Describes one order line: start and end dates kept as strings, a count, a discount code with its
 * float discount, and the SpaceCellModel being booked. The accessors store values as given;
 * nothing here relates the dates, count or discount to each other.
 */
package framework.model.Orders;

import framework.model.Spaces.SpaceCellModel;

import java.io.Serializable;

public class OrderDetailModel implements Serializable {
	/**
	 * 订单明细
	 */
	private static final long serialVersionUID = 1L;

	private String StartDate;
	private String EndDate;
	private int Number;
	private String DiscountCode;
	/**
	 * Discount has package access, unlike the other fields, so classes in framework.model.Orders
	 * can read or write it without the accessors.
	 */
	float Discount;
	
	private SpaceCellModel SpaceCell;
	
	public int getNumber() {
		return Number;
	}
	public void setNumber(int number) {
		Number = number;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getDiscountCode() {
		return DiscountCode;
	}
	public void setDiscountCode(String discountCode) {
		DiscountCode = discountCode;
	}
	public float getDiscount() {
		return Discount;
	}
	public void setDiscount(float discount) {
		Discount = discount;
	}
	public SpaceCellModel getSpaceCell() {
		return SpaceCell;
	}
	public void setSpaceCell(SpaceCellModel spaceCell) {
		SpaceCell = spaceCell;
	}
}
