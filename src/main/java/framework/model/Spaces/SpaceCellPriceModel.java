/*
 * Holds one price for a cell: a price type, a unit, a float amount and the int SpaceCellType it
 * applies to. SpaceCellModel keeps a list of these in CellPrice. The amount is a float, so
 * fractional values are subject to float rounding.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpaceCellPriceModel implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String PriceType;
	
	private String PriceUnit;
	private float Amount;
	private int SpaceCellType;
	
	public int getSpaceCellType() {
		return SpaceCellType;
	}


	public void setSpaceCellType(int spaceCellType) {
		SpaceCellType = spaceCellType;
	}


	public String getPriceType() {
		return PriceType;
	}


	public void setPriceType(String priceType) {
		PriceType = priceType;
	}


	public String getPriceUnit() {
		return PriceUnit;
	}


	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}


	public float getAmount() {
		return Amount;
	}


	public void setAmount(float amount) {
		Amount = amount;
	}

}
