/*
 * Pairs request parameters with a result; parameters are only read, result only written.
 */
package framework.model;

/**
 * 请求与结果
 */
public class Message {
	private String parameters;
	private String result;

	public String getParameters() {
		return parameters;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
