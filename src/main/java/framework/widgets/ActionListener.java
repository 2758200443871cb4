/*
 * Callback contract: an implementation receives one Event through perform.
 */
package framework.widgets;

public interface ActionListener{
	void perform(Event e);
}
