/*
 * One partner company in a list: its Vguid, name, country, province, city, area, description,
 * phone and logo, all kept as text. It has getters only, so none of these fields can be changed
 * through this class.
 */
package framework.model.company;

/**
 * 合作企业
 */
public class CompanyInfoModel {
	private String Vguid;
	private String CompanyName;
	private String Country;
	private String Province;
	private String City;
	private String Area;
	private String CompanyDescription;
	private String CompanyTel;
	private String Logo;

	public String getVguid() {
		return Vguid;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getCountry() {
		return Country;
	}

	public String getProvince() {
		return Province;
	}

	public String getCity() {
		return City;
	}

	public String getArea() {
		return Area;
	}

	public String getCompanyDescription() {
		return CompanyDescription;
	}

	public String getCompanyTel() {
		return CompanyTel;
	}

	public String getLogo() {
		return Logo;
	}
}
