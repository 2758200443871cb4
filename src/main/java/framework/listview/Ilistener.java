/*
 * Callback that takes an Event carrying a command code, a value and the view it came from.
 */
package framework.listview;

import android.view.View;

import java.io.Serializable;

public interface Ilistener extends Serializable
{
	
	public class Event
	{
		public int command;
		public Object value;
		public View view;
	}

	public void perform(Event event);
}
