/*
 * Binds a response whose payload is a Boolean, which isData unboxes.
 */
package framework.model;

public class ResponseDataOfBoolean extends ResponseData<Boolean> {
	private static final long serialVersionUID = 1L;

	public boolean isData() {
		return getData();
	}
}
