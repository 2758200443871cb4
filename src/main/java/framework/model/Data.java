/*
 * display returns its argument unchanged, keeping its static type.
 */
package framework.model;

public class Data {

	public static <T> T display(T data)
	{
		return data;
	}
}
