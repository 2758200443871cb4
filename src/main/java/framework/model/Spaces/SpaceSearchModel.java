/*
 * Carries the filters for searching spaces: paging and sort strings, a cell type, tag, district,
 * metro, zone and recommend value, a language, an int price range, the IsZalrevel flag and Metre.
 * Paging values are Strings here, so a caller passes "1" rather than 1, and no setter parses or
 * checks them. The price bounds are ints that default to 0, so a model whose bounds are never set
 * carries a range of 0 to 0.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpaceSearchModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String Page;
	private String Rows;
	private String SortProperty;
	private String SortDirection;
	private String SpaceCellType;
	private String Tag;
	private String District;
	private String Metro;
	private String Zone;
	/**
	 * IsRecommend is a String, not a boolean, so an unset value is null rather than false.
	 */
	private String IsRecommend;
	
	private String language;
	/**
	 * Nothing checks that SpaceCellPriceStart is at most SpaceCellPriceEnd; for example, a start
	 * of 500 and an end of 100 are stored as given.
	 */
	private int SpaceCellPriceStart;
	private int SpaceCellPriceEnd;
	/**
	 * IsZalrevel is a primitive boolean read through getIsZalrevel, so it is false until set.
	 */
	private boolean IsZalrevel;
	private int Metre;
	
	/**
	 * The getter is named getIsZalrevel rather than isIsZalrevel as in SpaceViewInfo, although
	 * both return a primitive boolean.
	 */
	public boolean getIsZalrevel() {
		return IsZalrevel;
	}
	public void setIsZalrevel(boolean isZalrevel) {
		IsZalrevel = isZalrevel;
	}
	public String getSortProperty() {
		return SortProperty;
	}
	public String getPage() {
		return Page;
	}
	public void setPage(String page) {
		Page = page;
	}
	public String getRows() {
		return Rows;
	}
	public void setRows(String rows) {
		Rows = rows;
	}
	public void setSortProperty(String sortProperty) {
		SortProperty = sortProperty;
	}
	public String getSortDirection() {
		return SortDirection;
	}
	public void setSortDirection(String sortDirection) {
		SortDirection = sortDirection;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public String getDistrict() {
		return District;
	}
	public void setDistrict(String district) {
		District = district;
	}
	public String getSpaceCellType() {
		return SpaceCellType;
	}
	public void setSpaceCellType(String spaceCellType) {
		SpaceCellType = spaceCellType;
	}
	public String getMetro() {
		return Metro;
	}
	public void setMetro(String metro) {
		Metro = metro;
	}
	public String getZone() {
		return Zone;
	}
	public void setZone(String zone) {
		Zone = zone;
	}
	public String getIsRecommend() {
		return IsRecommend;
	}
	public void setIsRecommend(String isRecommend) {
		IsRecommend = isRecommend;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public int getSpaceCellPriceStart() {
		return SpaceCellPriceStart;
	}
	public void setSpaceCellPriceStart(int spaceCellPriceStart) {
		SpaceCellPriceStart = spaceCellPriceStart;
	}
	public int getSpaceCellPriceEnd() {
		return SpaceCellPriceEnd;
	}
	public void setSpaceCellPriceEnd(int spaceCellPriceEnd) {
		SpaceCellPriceEnd = spaceCellPriceEnd;
	}
	public int getMetre() {
		return Metre;
	}
	public void setMetre(int metre) {
		Metre = metre;
	}
	
	
}
