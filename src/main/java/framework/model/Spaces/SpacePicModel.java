/*
 * Describes one picture of a space: a string id, a short description, a type, a URL, an int order
 * number, a default flag and a longer description. SpaceViewInfo keeps two lists of these,
 * IntroPictures and SeatPictures.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class SpacePicModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Id;
	private String PicDesc;
	private String PicType;
	private String PicUrl;
	/**
	 * OrderNum and IsDefault are stored as given; nothing here sorts by OrderNum or ensures that
	 * only one picture in a list is the default.
	 */
	private int OrderNum;
	private boolean IsDefault;
	private String Description;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getPicDesc() {
		return PicDesc;
	}
	public void setPicDesc(String picDesc) {
		PicDesc = picDesc;
	}
	public String getPicType() {
		return PicType;
	}
	public void setPicType(String picType) {
		PicType = picType;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public int getOrderNum() {
		return OrderNum;
	}
	public void setOrderNum(int orderNum) {
		OrderNum = orderNum;
	}
	public boolean isIsDefault() {
		return IsDefault;
	}
	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}

}
