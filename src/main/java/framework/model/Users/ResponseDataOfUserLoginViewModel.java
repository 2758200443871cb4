/*
 * Binds a server response whose payload is the logged-in user's details.
 */
package framework.model.Users;

import framework.model.ResponseData;

public class ResponseDataOfUserLoginViewModel extends ResponseData<UserLoginViewModel> {
	private static final long serialVersionUID = 1L;
}
