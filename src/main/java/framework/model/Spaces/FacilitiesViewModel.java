/*
 * Describes one facility of a space with three strings: its type, an image URL for that type and a
 * description. The strings are stored as given, and SpaceViewInfo holds a list of these in its
 * Facilities field.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class FacilitiesViewModel implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private String FacilitiesType;
	private String FacilitiesTypeImgUrl;
	private String FacilitiesDescription;

	public String getFacilitiesType() {
		return FacilitiesType;
	}
	public void setFacilitiesType(String facilitiesType) {
		FacilitiesType = facilitiesType;
	}
	public String getFacilitiesTypeImgUrl() {
		return FacilitiesTypeImgUrl;
	}
	public void setFacilitiesTypeImgUrl(String facilitiesTypeImgUrl) {
		FacilitiesTypeImgUrl = facilitiesTypeImgUrl;
	}
	public String getFacilitiesDescription() {
		return FacilitiesDescription;
	}
	public void setFacilitiesDescription(String facilitiesDescription) {
		FacilitiesDescription = facilitiesDescription;
	}

}
