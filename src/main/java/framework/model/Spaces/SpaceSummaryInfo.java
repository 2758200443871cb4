/*
 * Summarizes one space for a listing: id, a raw list of ids, a raw list of cell types, name,
 * location, int type, picture URL, zone and three Boolean flags. Index carries a list of these.
 * Apart from SpaceId and spaceIds, the fields are declared at the bottom, below their accessors,
 * which Java allows.
 */
package framework.model.Spaces;

import java.io.Serializable;
import java.util.List;

public class SpaceSummaryInfo implements Serializable {
	

	private static final long serialVersionUID = 1L;

	private int SpaceId;
	/**
	 * spaceIds and SpaceCellType are raw List types, so element types are unchecked and callers
	 * must cast each element they read.
	 */
	private List spaceIds;

	public int getSpaceId() {
		return SpaceId;
	}

	public void setSpaceId(int spaceId) {
		SpaceId = spaceId;
	}

	public List getSpaceIds() {
		return spaceIds;
	}

	public void setSpaceIds(List spaceIds) {
		this.spaceIds = spaceIds;
	}

	public List getSpaceCellType() {
		return SpaceCellType;
	}

	public void setSpaceCellType(List spaceCellType) {
		SpaceCellType = spaceCellType;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public int getSpaceType() {
		return SpaceType;
	}

	public void setSpaceType(int spaceType) {
		SpaceType = spaceType;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getZone() {
		return Zone;
	}

	public void setZone(String zone) {
		Zone = zone;
	}

	/**
	 * IsFocus, IsZalrevel and isSelected are Boolean and can be null; unboxing a null into boolean
	 * throws NullPointerException.
	 */
	public Boolean getIsFocus() {
		return IsFocus;
	}

	public void setIsFocus(Boolean isFocus) {
		IsFocus = isFocus;
	}

	public Boolean getIsZalrevel() {
		return IsZalrevel;
	}

	public void setIsZalrevel(Boolean isZalrevel) {
		IsZalrevel = isZalrevel;
	}

	public Boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Boolean isSelected) {
		this.isSelected = isSelected;
	}

	private List SpaceCellType;
	private String Name;
	private String Location;
	private int SpaceType;
	private String PicUrl;
	private String Zone;
	/**
	 * These flags are Boolean objects, while SpaceViewInfo stores IsFocus and IsZalrevel as
	 * primitive booleans, so copying a value from here to there needs a null check first.
	 */
	private Boolean IsFocus;
	private Boolean IsZalrevel;
	private Boolean isSelected;

}
