/*
 * Serializable carrier for registration input: mobile number, validation code, display name,
 * email, and a password with its confirmation; it only holds values and does not compare the two
 * passwords.
 */
package framework.model.Users;

import java.io.Serializable;

/**
 * 注册信息
 */
public class RegisterBindingModel implements Serializable
{
	private static final long	serialVersionUID	= 1L;
	private String				Mobile;
	private String				ValidCode;
	private String				DisplayName;
	private String				Email;
	private String				Password;
	private String				ConfirmPassword;

	public String getMobile()
	{
		return Mobile;
	}

	public void setMobile(String mobile)
	{
		Mobile = mobile;
	}

	public String getDisplayName()
	{
		return DisplayName;
	}

	public void setDisplayName(String displayName)
	{
		DisplayName = displayName;
	}

	public String getEmail()
	{
		return Email;
	}

	public void setEmail(String email)
	{
		Email = email;
	}

	public String getValidCode()
	{
		return ValidCode;
	}

	public void setValidCode(String validCode)
	{
		ValidCode = validCode;
	}

	/**
	 * Reads the Password field, the same one setPassword writes; there is no separate new-password
	 * field.
	 */
	public String getNewPassword()
	{
		return Password;
	}

	public void setPassword(String newPassword)
	{
		Password = newPassword;
	}

	public String getConfirmPassword()
	{
		return ConfirmPassword;
	}

	public void setConfirmPassword(String confirmPassword)
	{
		ConfirmPassword = confirmPassword;
	}
}
