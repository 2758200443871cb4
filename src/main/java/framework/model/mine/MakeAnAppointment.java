/*
 * One appointment entry: office address, appointment time, name, mobile, TeamNum, other notes and
 * creation time. All seven are kept as text and read through getters only.
 */
package framework.model.mine;

/**
 * 我的预约
 */
public class MakeAnAppointment {
	private String OfficeAdress;
	private String AppointmentTime;
	private String Name;
	private String Mobile;
	private String TeamNum;
	private String OtherContent;
	private String CreateTime;

	public String getOfficeAdress() {
		return OfficeAdress;
	}

	public String getAppointmentTime() {
		return AppointmentTime;
	}

	public String getName() {
		return Name;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getTeamNum() {
		return TeamNum;
	}

	public String getOtherContent() {
		return OtherContent;
	}

	public String getCreateTime() {
		return CreateTime;
	}
}
