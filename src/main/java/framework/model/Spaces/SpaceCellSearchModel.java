/*
 * Carries the query for listing the cells of one space: paging (Page, Rows), sorting (property and
 * direction strings), the SpaceId, a cell type, start and end times and a language. Page and Rows
 * are int here, whereas SpaceSearchModel keeps them as strings; both default to 0 until set.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpaceCellSearchModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int Page;
	private int Rows;
	private String SortProperty;
	private String SortDirection;
	private int SpaceId;
	/**
	 * SpaceCellType is a String here, while SpaceCellModel and SpaceCellPriceModel hold an int
	 * under the same name, so a caller converts between the two forms.
	 */
	private String SpaceCellType;
	private String StartTime;
	private String EndTime;
	private String language;
	
	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getRows() {
		return Rows;
	}

	public void setRows(int rows) {
		Rows = rows;
	}

	public String getSortProperty() {
		return SortProperty;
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
	public int getSpaceId() {
		return SpaceId;
	}
	public void setSpaceId(int spaceId) {
		SpaceId = spaceId;
	}
	public String getSpaceCellType() {
		return SpaceCellType;
	}
	public void setSpaceCellType(String spaceCellType) {
		SpaceCellType = spaceCellType;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}

}
