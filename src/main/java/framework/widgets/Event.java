/*
 * Carries one event's data to an ActionListener: an integer command, an optional View, source
 * object and message, plus a string-keyed map for extra values. Each constructor fills a different
 * subset of these, and any field it does not set stays null or zero until a setter changes it.
 */
package framework.widgets;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class Event{

	View view;
	
	Object source;
	
	int command;
	
	String message;
	
	/**
	 * Created per event, so extras never leak between events; getAdditional returns null for any
	 * key that was never set.
	 */
	Map additional=new HashMap();

	public Event()
	{
		
	}

	public Event(int command) {
		this.command = command;
	}
	
	public Event(int command, String message, Object source) {
		this.command = command;
		this.message = message;
		this.source = source;
	}
	
	public Event(int command, Object source) {
		this(command, null, source);
	}
	
	
	public Event(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public void setAdditional(String key,Object obj) {
		this.additional.put(key, obj);
	}

	public Object getAdditional(String key) {
		return this.additional.get(key);
	}
}
