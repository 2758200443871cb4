/*
 * Binds a server response whose payload is a single text value.
 */
package framework.model;

public class ResponseDataOfString extends ResponseData<String> {
	private static final long serialVersionUID = 1L;
}
