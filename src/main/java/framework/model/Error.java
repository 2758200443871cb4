/*
 * Pairs an error code with the description that Service.getDesc returns for it.
 */
package framework.model;

import framework.net.Service;

public class Error {

	public String code;
	public String desc;
	

	public Error(String errorCode)
	{
		code = errorCode;
		desc = Service.getDesc(errorCode);
	}
}
