/*
 * A single recycle method; the implementations here null out the references they hold.
 */
package framework;

public interface IRecycle {
	public void recycle();
}
