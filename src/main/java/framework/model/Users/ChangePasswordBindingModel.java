/*
 * Carries a password change: the old password, the new one and its repeat, each set through its
 * own setter; nothing here compares the new password with its repeat.
 */
package framework.model.Users;

/**
 * 修改密码
 */
public class ChangePasswordBindingModel {
	private String OldPassword;
	private String NewPassword;
	private String ConfirmPassword;

	public void setOldPassword(String oldPassword) {
		OldPassword = oldPassword;
	}

	public void setNewPassword(String newPassword) {
		NewPassword = newPassword;
	}

	public void setConfirmPassword(String confirmPassword) {
		ConfirmPassword = confirmPassword;
	}
}
