/*
 * Full view of one order: id, status code, amount, discount, time, space summary and its list of
 * detail lines. It offers getters only; no setter or constructor here fills the fields, and amount
 * and discount are floats.
 */
package framework.model.Orders;

import framework.model.Spaces.SpaceSummaryInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderViewInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String OrderId;
	private int Status;
	private float Amount;
	private float Discount;
	private String OrderTime;
	private SpaceSummaryInfo Space;
	private List<OrderDetailModel> OrderDetailInfo;

	public String getOrderId() {
		return OrderId;
	}

	public int getStatus() {
		return Status;
	}

	public float getAmount() {
		return Amount;
	}

	public float getDiscount() {
		return Discount;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public SpaceSummaryInfo getSpace() {
		return Space;
	}

	public List<OrderDetailModel> getOrderDetailInfo() {
		return OrderDetailInfo;
	}
}
