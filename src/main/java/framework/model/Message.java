package framework.model;

/**
 * 请求与结果
 */
public class Message {
	private String paramters;
	private String result;

	public String getParamters() {
		return paramters;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
