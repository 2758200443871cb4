/*
 * Collects a visit appointment request: contact name, phone, email, office address, plus
 * TeamNmber, ExpectedTme, Industry and OtherSpplements. Every field is a String, TeamNmber
 * included, so any numeric meaning is left to the caller. Each field stays null until its setter
 * runs, and no setter checks its input.
 */
package framework.model.Spaces;

import java.io.Serializable;

public class CreateVisitAppointmentModel implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String Name;
	private String TelPhone ;
	private String Email ;
	private String OfficeAddress ;
	/**
	 * The accessor names repeat these field spellings (getTeamNmber, getExpectedTme,
	 * getOtherSpplements), so renaming a field means renaming its getter and setter as well.
	 */
	private String TeamNmber ;
	private String ExpectedTme ;
	private String Industry ;
	private String OtherSpplements;

	public String getOfficeAddress() {
		return OfficeAddress;
	}
	public void setOfficeAddress(String officeAddress) {
		OfficeAddress = officeAddress;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getTelPhone() {
		return TelPhone;
	}
	public void setTelPhone(String telPhone) {
		TelPhone = telPhone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public String getTeamNmber() {
		return TeamNmber;
	}
	public void setTeamNmber(String teamNmber) {
		TeamNmber = teamNmber;
	}
	public String getExpectedTme() {
		return ExpectedTme;
	}
	public void setExpectedTme(String expectedTme) {
		ExpectedTme = expectedTme;
	}
	public String getOtherSpplements() {
		return OtherSpplements;
	}
	public void setOtherSpplements(String otherSpplements) {
		OtherSpplements = otherSpplements;
	}
	public String getIndustry() {
		return Industry;
	}
	public void setIndustry(String industry) {
		Industry = industry;
	}
	
}
