/*
 * One contact person's name and phone number, both read-only text.
 */
package framework.model.company;

/**
 * 联系人
 */
public class Contacts {
	private String ContactsName;
	private String ContactsTel;

	public String getContactsName() {
		return ContactsName;
	}

	public String getContactsTel() {
		return ContactsTel;
	}
}
