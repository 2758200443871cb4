/*
 * Summarizes the cells of one type within a space: the int type, a total count, a remaining count,
 * the lowest price with its unit, and a seat number. SpaceViewInfo holds a list of these in
 * SpaceCell.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpaceCellsGroup implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int SpaceCellType;
	private int SpaceCellCount;
	/**
	 * Nothing here checks that SpaceCellRemainderNumber stays between 0 and SpaceCellCount; the
	 * two are set independently.
	 */
	private int SpaceCellRemainderNumber;
	private float MinPrice;
	private String Unit;
	private int  SeatNum;

	public int getSeatNum() {
		return SeatNum;
	}
	public void setSeatNum(int seatNum) {
		SeatNum = seatNum;
	}
	public int getSpaceCellType() {
		return SpaceCellType;
	}
	public void setSpaceCellType(int spaceCellType) {
		SpaceCellType = spaceCellType;
	}
	public int getSpaceCellCount() {
		return SpaceCellCount;
	}
	public void setSpaceCellCount(int spaceCellCount) {
		SpaceCellCount = spaceCellCount;
	}
	public int getSpaceCellRemainderNumber() {
		return SpaceCellRemainderNumber;
	}
	public void setSpaceCellRemainderNumber(int spaceCellRemainderNumber) {
		SpaceCellRemainderNumber = spaceCellRemainderNumber;
	}
	public float getMinPrice() {
		return MinPrice;
	}
	public void setMinPrice(float minPrice) {
		MinPrice = minPrice;
	}
	public String getUnit() {
		return Unit;
	}
	public void setUnit(String unit) {
		Unit = unit;
	}



}
