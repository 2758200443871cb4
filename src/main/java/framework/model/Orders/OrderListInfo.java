/*
 * One order in a list: its id, status code, amount, time and space summary, plus a selection flag.
 * Every field has a getter only, except the flag, which has a setter only.
 */
package framework.model.Orders;

import framework.model.Spaces.SpaceSummaryInfo;

import java.io.Serializable;

/**
 * 订单列表项
 */
public class OrderListInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String OrderId;
	private int Status;
	private float Amount;
	private String OrderTime;
	private SpaceSummaryInfo Space;
	private boolean IsSelected;

	public String getOrderId() {
		return OrderId;
	}

	public int getStatus() {
		return Status;
	}

	public float getAmount() {
		return Amount;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public SpaceSummaryInfo getSpace() {
		return Space;
	}

	public void setIsSelected(boolean isSelected) {
		IsSelected = isSelected;
	}
}
