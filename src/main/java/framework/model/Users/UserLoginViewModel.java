/*
 * The logged-in user: a token, mobile, avatar address, a group flag with its group name, and
 * email. Every field has a getter only, except email, which can also be set.
 */
package framework.model.Users;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserLoginViewModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String UserToken;
	private String Mobile;
	private String AvatarUrl;
	private boolean IsGroup;
	private String GroupName;
	private String Email;

	public String getUserToken() {
		return UserToken;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getAvatarUrl() {
		return AvatarUrl;
	}

	public boolean isIsGroup() {
		return IsGroup;
	}

	public String getGroupName() {
		return GroupName;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}
}
