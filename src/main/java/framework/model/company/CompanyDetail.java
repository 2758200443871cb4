/*
 * One company's details: picture addresses, name, description text and a list of contacts, all
 * read through getters only.
 */
package framework.model.company;

import java.util.List;

/**
 * 企业详情
 */
public class CompanyDetail {
	private List<String> PicList;
	private String CompanyName;
	private String DetailDescript;
	private List<Contacts> ContactsList;

	public List<String> getPicList() {
		return PicList;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public String getDetailDescript() {
		return DetailDescript;
	}

	public List<Contacts> getContactsList() {
		return ContactsList;
	}
}
