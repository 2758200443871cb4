/*
 * Binds a server response whose payload is a single integer.
 */
package framework.model;

public class ResponseDataOfInt32 extends ResponseData<Integer> {
	private static final long serialVersionUID = 1L;
}
