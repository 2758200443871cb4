/*
 * Holds the full detail of one space: identity and location with float longitude and latitude,
 * type, description, comment score, phone, three boolean flags, a share URL, and lists of cell
 * types, cell groups, facilities, merchants, comments and two kinds of pictures. The lists link to
 * SpaceCellsGroup, FacilitiesViewModel, SpacePicModel and CommentModel. All accessors store and
 * return values unchanged, and the list getters return the stored references.
 */
package framework.model.Spaces;

import java.io.Serializable;
import java.util.List;

public class SpaceViewInfo implements Serializable {
	

	private static final long serialVersionUID = 1L;

	/**
	 * The IsZalrevel accessors sit above the field list; the field itself is declared with the
	 * others below.
	 */
	public boolean isIsZalrevel() {
		return IsZalrevel;
	}

	public void setIsZalrevel(boolean isZalrevel) {
		IsZalrevel = isZalrevel;
	}

	private int SpaceId;
	private String Name;
	private String Location;
	/**
	 * Longitude and Latitude are floats, so each value is rounded to the nearest float; for
	 * example, 121.473701 is kept only to within about 0.000004.
	 */
	private float Longitude;
	private float Latitude;
	private int SpaceType;
	private String Description;
	/**
	 * CommentScore is a float, while CreateCommentModel submits an int Score; nothing here derives
	 * one from the other.
	 */
	private float CommentScore;
	private String Tel;
	/**
	 * IsRecommend, IsFocus and IsZalrevel are primitive booleans, so they start false and cannot
	 * be null, unlike the Boolean flags in SpaceSummaryInfo.
	 */
	private boolean IsRecommend;
	private boolean IsFocus;
	private boolean IsZalrevel;
	private String ShareUrl;
	
	/**
	 * SpaceCellType is List<String> here, while SpaceCellsGroup holds its cell type as an int, so
	 * the two lists describe types in different forms.
	 */
	private List<String> SpaceCellType;
	private List<SpaceCellsGroup> SpaceCell;
	private List<FacilitiesViewModel> Facilities;
	private List<String> Merchant;
	private List<CommentModel> Comment;
	private List<SpacePicModel> IntroPictures;
	/**
	 * IntroPictures and SeatPictures share the SpacePicModel type; which list a picture goes into
	 * depends on which setter the caller uses, not on the picture's PicType.
	 */
	private List<SpacePicModel> SeatPictures;
	
	public int getSpaceId() {
		return SpaceId;
	}

	public void setSpaceId(int spaceId) {
		SpaceId = spaceId;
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

	public float getLongitude() {
		return Longitude;
	}

	public void setLongitude(float longitude) {
		Longitude = longitude;
	}

	public float getLatitude() {
		return Latitude;
	}

	public void setLatitude(float latitude) {
		Latitude = latitude;
	}

	public int getSpaceType() {
		return SpaceType;
	}

	public void setSpaceType(int spaceType) {
		SpaceType = spaceType;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public float getCommentScore() {
		return CommentScore;
	}

	public void setCommentScore(float commentScore) {
		CommentScore = commentScore;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public boolean isIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		IsRecommend = isRecommend;
	}

	public boolean isIsFocus() {
		return IsFocus;
	}

	public void setIsFocus(boolean isFocus) {
		IsFocus = isFocus;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public List<String> getSpaceCellType() {
		return SpaceCellType;
	}

	public void setSpaceCellType(List<String> spaceCellType) {
		SpaceCellType = spaceCellType;
	}

	public List<SpaceCellsGroup> getSpaceCell() {
		return SpaceCell;
	}

	public void setSpaceCell(List<SpaceCellsGroup> spaceCell) {
		SpaceCell = spaceCell;
	}

	public List<FacilitiesViewModel> getFacilities() {
		return Facilities;
	}

	public void setFacilities(List<FacilitiesViewModel> facilities) {
		Facilities = facilities;
	}

	public List<String> getMerchant() {
		return Merchant;
	}

	public void setMerchant(List<String> merchant) {
		Merchant = merchant;
	}

	public List<CommentModel> getComment() {
		return Comment;
	}

	public void setComment(List<CommentModel> comment) {
		Comment = comment;
	}

	public List<SpacePicModel> getIntroPictures() {
		return IntroPictures;
	}

	public void setIntroPictures(List<SpacePicModel> introPictures) {
		IntroPictures = introPictures;
	}

	public List<SpacePicModel> getSeatPictures() {
		return SeatPictures;
	}

	public void setSeatPictures(List<SpacePicModel> seatPictures) {
		SeatPictures = seatPictures;
	}

}
