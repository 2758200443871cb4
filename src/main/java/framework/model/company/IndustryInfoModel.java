/*
 * One industry with its id, name and picture address, all read-only text.
 */
package framework.model.company;

/**
 * 行业
 */
public class IndustryInfoModel {
	private String Id;
	private String IndustryName;
	private String Pic;

	public String getId() {
		return Id;
	}

	public String getIndustryName() {
		return IndustryName;
	}

	public String getPic() {
		return Pic;
	}
}
