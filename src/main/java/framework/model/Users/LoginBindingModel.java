/*
 * Carries the account and password for a login, filled through setters only.
 */
package framework.model.Users;

/**
 * 登录
 */
public class LoginBindingModel {
	private String Account;
	private String Password;

	public void setAccount(String account) {
		Account = account;
	}

	public void setPassword(String password) {
		Password = password;
	}
}
