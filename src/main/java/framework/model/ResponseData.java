package framework.model;

import java.io.Serializable;

/**
 * 接口返回: Code 0 is success, Description the server's text, Data the payload.
 */
public class ResponseData<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private int Code;
	private String Description;
	private T Data;

	public int getCode() {
		return Code;
	}

	public String getDescription() {
		return Description;
	}

	public T getData() {
		return Data;
	}
}
