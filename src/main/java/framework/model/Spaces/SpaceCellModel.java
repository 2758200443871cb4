/*
 * Describes one bookable cell of a space: its id, code prefix and code, type values, rent mode,
 * count, description, validity flag, owning SpaceId and a list of SpaceCellPriceModel prices.
 * OrderDetailModel embeds one of these as the item being ordered. The accessors only store and
 * return values; getCellPrice hands back the list reference itself, not a copy.
 */
package framework.model.Spaces;

import java.io.Serializable;
import java.util.List;

public class SpaceCellModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private int SpaceCellId;
	private String CellCodePreFix;


	private String CellCode;
	private String CellType;
	private String RentMode;
	private int CellNum;
	private String Descrpition;
	/**
	 * The cell type appears twice, as the String CellType and the int SpaceCellType. Nothing here
	 * keeps the two in step, so a caller that sets one must set the other itself.
	 */
	private int SpaceCellType;
	private boolean IsValid;
	
	private List<SpaceCellPriceModel> CellPrice;
	/**
	 * isSelected is a Boolean object and is null until set, unlike the primitive IsValid, which
	 * starts false; unboxing a null getIsSelected result into boolean throws NullPointerException.
	 */
	private Boolean isSelected;
	private int SpaceId;

	public int getSpaceId() {
		return SpaceId;
	}

	public void setSpaceId(int spaceId) {
		SpaceId = spaceId;
	}

	public int getSpaceCellId() {
		return SpaceCellId;
	}

	public void setSpaceCellId(int spaceCellId) {
		SpaceCellId = spaceCellId;
	}

	public String getCellCodePreFix() {
		return CellCodePreFix;
	}

	public void setCellCodePreFix(String cellCodePreFix) {
		CellCodePreFix = cellCodePreFix;
	}

	public String getCellCode() {
		return CellCode;
	}

	public int getSpaceCellType() {
		return SpaceCellType;
	}

	public void setSpaceCellType(int spaceCellType) {
		SpaceCellType = spaceCellType;
	}

	public void setCellCode(String cellCode) {
		CellCode = cellCode;
	}

	public String getCellType() {
		return CellType;
	}

	public void setCellType(String cellType) {
		CellType = cellType;
	}

	public String getRentMode() {
		return RentMode;
	}

	public void setRentMode(String rentMode) {
		RentMode = rentMode;
	}

	public int getCellNum() {
		return CellNum;
	}

	public void setCellNum(int cellNum) {
		CellNum = cellNum;
	}

	public String getDescrpition() {
		return Descrpition;
	}

	public void setDescrpition(String descrpition) {
		Descrpition = descrpition;
	}

	public boolean isIsValid() {
		return IsValid;
	}

	public void setIsValid(boolean isValid) {
		IsValid = isValid;
	}

	public List<SpaceCellPriceModel> getCellPrice() {
		return CellPrice;
	}

	public void setCellPrice(List<SpaceCellPriceModel> cellPrice) {
		CellPrice = cellPrice;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}
}
