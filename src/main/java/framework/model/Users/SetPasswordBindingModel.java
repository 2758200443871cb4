/*
 * Carries a mobile number and a validation code, filled through setters only.
 */
package framework.model.Users;

/**
 * 重置密码
 */
public class SetPasswordBindingModel {
	private String Mobile;
	private String ValidCode;

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setValidCode(String validCode) {
		ValidCode = validCode;
	}
}
