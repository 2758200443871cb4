/*
 * Serializable bean for one cart entry: its item id, the rental start and end times and price unit
 * as strings, a selection flag, and the nested SpaceCellModel and SpaceSummaryInfo. Every accessor
 * stores or returns the value as given.
 */
package framework.model.Cart;

import framework.model.Spaces.SpaceCellModel;
import framework.model.Spaces.SpaceSummaryInfo;

import java.io.Serializable;

public class CarItemModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int CarItemID;
	private String RentStartTime;
	private String RentEndTime;
	private String PriceUnit;
	/**
	 * This is a boxed Boolean, so it is null until set. Unboxing getIsSelected() into a boolean
	 * before then throws a NullPointerException.
	 */
	private Boolean isSelected;
	private SpaceCellModel SpaceCell;
	private SpaceSummaryInfo Space;
	
	public int getCarItemID() {
		return CarItemID;
	}
	public void setCarItemID(int carItemID) {
		CarItemID = carItemID;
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
	public SpaceCellModel getSpaceCell() {
		return SpaceCell;
	}
	public void setSpaceCell(SpaceCellModel spaceCell) {
		SpaceCell = spaceCell;
	}
	public SpaceSummaryInfo getSpace() {
		return Space;
	}
	public void setSpace(SpaceSummaryInfo space) {
		Space = space;
	}
	public Boolean getIsSelected() {
		return isSelected;
	}
	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
}
