/*
 * Adapts view callbacks to a reflective call: it stores a target object, a method name and
 * optional parameter types and values, and deal picks the ReflectUtil.invoke form from which of
 * these are set. Only onClick and onLongClick reach deal; the AdapterView callbacks are empty, and
 * onItemLongClick returns false.
 */
package framework.query;

import android.view.View;
import android.widget.AdapterView;

import framework.util.ReflectUtil;

public class CommonListener implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {
	
	private Object		obj;
	private String	fun;
	private Class<?>[]	cls;
	private Object[]	params;
	
	/**
	 * Leaves obj and fun null, so deal does nothing.
	 */
	public CommonListener() {
		
	}
	
	public CommonListener(Object obj, String fun) {
		this.obj = obj;
		this.fun = fun;
	}

	public CommonListener(Object obj, String fun, Object[] params)
	{
		this.obj = obj;
		this.fun = fun;
		this.params = params;
	}
	
	public CommonListener(Object obj, String fun, Class<?>[] cls, Object[] params)
	{
		this.obj = obj;
		this.fun = fun;
		this.cls = cls;
		this.params = params;
	}

	public void onClick(View v)
	{
		deal();
	}

	public boolean onLongClick(View v)
	{
		deal();
		return false;
	}	

	public void deal()
	{
		if (obj != null && fun != null)
		{
			if (cls != null)
			{
				if (params == null)
				{
					// Stores the null-filled array in the field, so later clicks reuse it; two
					// types give {null, null}.
					params = new Object[cls.length];
				}
				ReflectUtil.invoke(obj, fun, cls, params);
			}
			else if (params != null)
			{
				ReflectUtil.invoke(obj, fun, params);
			}
			else
			{
				ReflectUtil.invoke(obj, fun);
			}
		}
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
