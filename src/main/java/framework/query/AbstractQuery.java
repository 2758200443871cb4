/*
 * Fluent helper for finding and changing Android views under one root. It keeps two views: root,
 * the subtree searched, and view, the current target set by id or tag and returned to root by
 * reset. Every setter acts on view only when it is non-null and, where needed, of the right widget
 * type, otherwise silently does nothing, and returns self() so calls chain; subclasses pass
 * themselves as T so chaining keeps their type. Clicks route through CommonListener, which calls a
 * named method by reflection, and images load through ImageMgr.
 */
package framework.query;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import framework.util.ReflectUtil;
import framework.util.ResourceUtil;
import framework.util.TypefaceUtil;
import framework.widgets.Select;

@SuppressWarnings("unchecked")
public abstract class AbstractQuery<T extends AbstractQuery<T>>
{
	/**
	 * view starts equal to root and becomes null when an id or tag lookup misses, which turns
	 * every later call into a no-op until reset or a successful lookup.
	 */
	public View	view, root;

	public AbstractQuery(View root)
	{
		this.root = root;
		this.view = root;
	}

	public View findViewById(int id)
	{
		View result = null;
		if (root != null)
		{
			result = root.findViewById(id);
		}
		return result;
	}

	public View findViewByTag(Object tag)
	{
		View result = null;
		if (root != null)
		{
			result = root.findViewWithTag(tag);
		}
		return result;
	}

	/**
	 * Lookups are not relative: q.id(a).id(b) finds b anywhere under root, not inside a.
	 */
	public T id(int id)
	{
		this.view = findViewById(id);
		return self();
	}
	
	public T tag(Object tag)
	{
		this.view = findViewByTag(tag);
		return self();
	}

	/**
	 * Keyed tags go through View.setTag(int, Object), which needs an id-resource key; the plain
	 * overload below replaces the single untyped tag.
	 */
	public T setTag(int key, Object tag)
	{
		if (view != null)
		{
			view.setTag(key, tag);
		}
		return self();
	}

	public T setTag(Object tag)
	{
		if (view != null)
		{
			view.setTag(tag);
		}
		return self();
	}

	public Object getTag(int key)
	{
		if (view != null)
		{
			return view.getTag(key);
		}
		return null;
	}

	public Object getTag()
	{
		if (view != null)
		{
			return view.getTag();
		}
		return null;
	}

	public T bringToFront()
	{
		if (view != null)
		{
			view.bringToFront();
		}
		return self();
	}

	/*********************Background**********************/
	public T background(int id)
	{
		// When ImageMgr returns null, the view's background is removed rather than left as it was.
		if (view != null)
		{
			view.setBackgroundDrawable(ImageMgr.loadImage(id, getContext()));
		}
		return self();
	}

	public T background(int id, int width)
	{
		if (view != null)
		{
			view.setBackgroundDrawable(ImageMgr.loadScaledImage(id, getContext(), width));
		}
		return self();
	}

	public T background(String path)
	{
		if (view != null)
		{
			view.setBackgroundDrawable(ImageMgr.loadImage(path));
		}
		return self();
	}

	public T background(String path, int width)
	{
		if (view != null)
		{
			view.setBackgroundDrawable(ImageMgr.loadScaledImage(path, width));
		}
		return self();
	}
	
	public T backgroundColor(int color) {
		if (view != null) {
			view.setBackgroundColor(color);
		}
		return self();
	}
	
	/**
	 * Resolves a color resource through the root's context; resId must name a color resource, not
	 * an ARGB value as backgroundColor(int) takes.
	 */
	public T backgroundColorId(int resId) {
		if (view != null) {
			view.setBackgroundColor(getContext().getResources().getColor(resId));
		}
		return self();
	}
	
	public T backgroundColor(int r, int g, int b) {
		if (view != null) {
			view.setBackgroundColor(Color.rgb(r, g, b));
		}
		return self();
	}
	/******************************************************/

	/***************************Text***********************/
	public String getText()
	{
		// Returns null, not an empty string, when the target is missing or not a TextView, so
		// callers must check before using the result.
		if (view != null && view instanceof TextView)
		{
			TextView tv = (TextView) view;
			return tv.getText().toString();
		}
		return null;
	}

	public T textById(int id)
	{
		this.text(ResourceUtil.getString(id));
		return self();
	}

	public T text(String text)
	{
		if (view != null && view instanceof TextView)
		{
			TextView tv = (TextView) view;
			tv.setText(text);
		}
		return self();
	}

	public T text(Spanned text)
	{
		if (view != null && view instanceof TextView)
		{
			TextView tv = (TextView) view;
			tv.setText(text);
		}
		return self();
	}

	/**
	 * Html.fromHtml turns tags into spans, so "<b>x</b>" shows a bold x; the result goes through
	 * the Spanned overload.
	 */
	public T textHtml(String text)
	{
		return this.text(Html.fromHtml(text));
	}

	/**
	 * 设置字体样式
	 */
	public T textTypeface(String typeFacePath)
	{
		Typeface tp = TypefaceUtil.getTypeface(typeFacePath);
		return textTypeface(tp);
	}

	/**
	 * 设置字体样式
	 */
	public T textTypeface(Typeface tp)
	{
		if (view != null && view instanceof TextView)
		{
			TextView tv = (TextView) view;
			// Changes the paint's typeface directly instead of calling TextView.setTypeface, so
			// this call itself triggers no relayout or redraw.
			TextPaint tPaint = tv.getPaint();
			tPaint.setTypeface(tp);
		}
		return self();
	}

	public T textSize(float size)
	{
		if (view != null && view instanceof TextView)
		{
			TextView tv = ((TextView) view);
			// size is read as scaled pixels, so it follows the user's font-size setting; 14 means
			// 14sp.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		}
		return self();
	}

	public T textColor(int textColor)
	{
		if (view != null && view instanceof TextView)
		{
			((TextView) view).setTextColor(textColor);
		}
		return self();
	}

	public T addTextChangedListener(TextWatcher textWatcher)
	{
		if (view != null && view instanceof TextView)
		{
			((TextView) view).addTextChangedListener(textWatcher);
		}
		return self();
	}

	public T removeTextChangedListener(TextWatcher textWatcher)
	{
		if (view != null && view instanceof TextView)
		{
			((TextView) view).removeTextChangedListener(textWatcher);
		}
		return self();
	}

	/******************************************************/

	// /////////////enable and visible/////////////////////
	public T visible()
	{
		if (view != null)
		{
			view.setVisibility(View.VISIBLE);
		}
		return self();
	}

	public T invisible()
	{
		if (view != null)
		{
			view.setVisibility(View.INVISIBLE);
		}
		return self();
	}

	public T gone()
	{
		if (view != null)
		{
			view.setVisibility(View.GONE);
		}
		return self();
	}

	public T enable()
	{
		if (view != null)
		{
			setEnable(true, view);
		}
		return self();
	}

	public T setEnable(boolean b)
	{
		if (view != null)
		{
			setEnable(b, view);
		}
		return self();
	}

	/**
	 * Depth-first walk: a group is set first, then each child in index order, recursing into
	 * nested groups; a layout holding a button and a frame with a text field sets all four views.
	 * Leaves are set directly.
	 */
	static void setEnable(boolean b, View v)
	{
		if (v instanceof ViewGroup)
		{
			ViewGroup vg = (ViewGroup) v;
			vg.setEnabled(b);
			for (int i = 0; i < vg.getChildCount(); i++)
			{
				setEnable(b, vg.getChildAt(i));
			}
		}
		else
		{
			v.setEnabled(b);
		}
	}

	public T unEnable()
	{
		if (view != null)
		{
			setEnable(false, view);
		}
		return self();
	}

	// //////////check/////////////////////////////////
	public T setCheck(int id)
	{
		// id is a child RadioButton's view id; RadioGroup.check(-1) clears the selection.
		if (view != null && view instanceof RadioGroup)
		{
			((RadioGroup) view).check(id);
		}
		return self();
	}

	/**
	 * Targets a single CompoundButton such as a CheckBox, whereas setOnCheckedChangeListener below
	 * targets a RadioGroup.
	 */
	public T setCheckedListener(CompoundButton.OnCheckedChangeListener listener)
	{
		if (view != null && view instanceof CompoundButton)
		{
			((CompoundButton) view).setOnCheckedChangeListener(listener);
		}
		return self();
	}

	public T setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener)
	{
		if (view != null && view instanceof RadioGroup)
		{
			((RadioGroup) view).setOnCheckedChangeListener(checkedChangeListener);
		}
		return self();
	}

	public T checked()
	{
		if (view != null && view instanceof CompoundButton)
		{
			((CompoundButton) view).setChecked(true);
		}
		return self();
	}

	public T unchecked()
	{
		if (view != null && view instanceof CompoundButton)
		{
			((CompoundButton) view).setChecked(false);
		}
		return self();
	}

	/**
	 * false also means there is no CompoundButton target, so it cannot tell unchecked from
	 * missing.
	 */
	public boolean isChecked()
	{
		if (view != null && view instanceof CompoundButton)
		{
			return ((CompoundButton) view).isChecked();
		}
		return false;
	}

	// /////////////////clickable//////////////////////////////

	public T clickable()
	{
		if (view != null)
		{
			view.setClickable(true);
		}
		return self();
	}

	public T unClickable()
	{
		if (view != null)
		{
			view.setClickable(false);
		}
		return self();
	}

	// ///////////////AbsListView//////////////////
	public T setAdapter(ListAdapter list)
	{
		// Accepts any AbsListView, such as a GridView, but the item listener methods below act
		// only on a ListView and ignore other kinds.
		if (view != null && view instanceof AbsListView)
		{
			((AbsListView) view).setAdapter(list);
		}
		return self();
	}

	public T setItemChecked(int position, boolean value)
	{
		if (view != null && view instanceof AbsListView)
		{
			((AbsListView) view).setItemChecked(position, value);
		}
		return self();
	}

	public T setOnItemClickListener(AdapterView.OnItemClickListener l)
	{
		if (view != null && view instanceof ListView)
		{
			((ListView) view).setOnItemClickListener(l);
		}
		return self();
	}

	public T setOnItemLongClickListener(AdapterView.OnItemLongClickListener l)
	{
		if (view != null && view instanceof ListView)
		{
			((ListView) view).setOnItemLongClickListener(l);
		}
		return self();
	}

	public T setOnItemSelectedListener(AdapterView.OnItemSelectedListener l)
	{
		if (view != null && view instanceof ListView)
		{
			((ListView) view).setOnItemSelectedListener(l);
		}
		return self();
	}

	public boolean isExists()
	{
		return view != null;
	}

	public View getView()
	{
		return view;
	}

	/******************************ClickListener**************************/
	public T clicked(Object obj, final String fun)
	{
		// Replaces any earlier click listener; on click, CommonListener calls the method fun on
		// obj by reflection with no arguments.
		if (view != null)
		{
			view.setOnClickListener(new CommonListener(obj, fun));
		}
		return self();
	}

	/**
	 * 注意：cls里的class不能为泛型
	 */
	public T clicked(Object obj, final String fun, Class<?>[] cls, Object[] params)
	{
		// cls gives the parameter types used to find the method and params the values; a null
		// params is filled with nulls of cls's length at first click.
		if (view != null)
		{
			view.setOnClickListener(new CommonListener(obj, fun, cls, params));
		}
		return self();
	}

	/**
	 * 注意：type不能为泛型
	 */
	public T clicked(Object obj, final String fun, Class<?> type, Object[] params)
	{
		return clicked(obj, fun, new Class[] { type }, params);
	}

	/**
	 * 注意：type不能为泛型
	 */
	public T clicked(Object obj, final String fun, Class<?> type, Object p1)
	{
		return clicked(obj, fun, new Class[] { type }, new Object[] { p1 });
	}

	public T clicked(Object obj, final String fun, Object[] params)
	{
		// The null cast selects the Class<?>[] overload; with no types, CommonListener calls
		// ReflectUtil.invoke with params alone.
		return clicked(obj, fun, (Class<?>[]) null, params);
	}

	public T longClicked(Object obj, final String fun, Object[] params)
	{
		if (view != null)
		{
			// CommonListener's onLongClick returns false, so the long press is not consumed and
			// the view may still perform its normal click afterwards.
			view.setOnLongClickListener(new CommonListener(obj, fun, params));
		}
		return self();
	}

	public T longClicked(Object obj, final String fun)
	{
		if (view != null)
		{
			view.setOnLongClickListener(new CommonListener(obj, fun));
		}
		return self();
	}

	// ##################################Alpha###################
	public T alpha(float alpha)
	{
		if (view != null)
		{
			// 1 clears the animation to restore full opacity, which also cancels any other
			// animation running on the view.
			if (alpha == 1)
			{
				view.clearAnimation();
			}
			else
			{
				// A zero-length AlphaAnimation with fillAfter keeps the view drawn at this alpha
				// without changing View.getAlpha; 0.5 draws at half opacity until cleared.
				AlphaAnimation ani = new AlphaAnimation(alpha, alpha);
				ani.setDuration(0);
				ani.setFillAfter(true);
				view.startAnimation(ani);
			}
		}
		return self();
	}

	public T transparent()
	{
		return alpha(0.5f);
	}

	public T unTransparent()
	{
		return alpha(1.0f);
	}

	// #######################ViewHandle################
	/**
	 * 反射调用view的方法
	 */
	public T handleViewMethod(String name, Class<?>[] cls, Object[] params)
	{
		if (view != null)
		{
			// ReflectUtil.invoke runs the method name on the current view with the given types and
			// values, for example ("setMaxLines", int.class, 2).
			ReflectUtil.invoke(view, name, cls, params);
		}
		return self();
	}

	/**
	 * 反射调用view的方法
	 */
	public T handleViewMethod(String name, Class<?> type, Object p1)
	{
		return handleViewMethod(name, new Class[] { type }, new Object[] { p1 });
	}

	public T handleViewMethod(String name)
	{
		return handleViewMethod(name, new Class[] {}, new Object[] {});
	}

	// ######################
	public T setOnSelectListener(Select.onSelectListener selectListener)
	{
		if (view != null && view instanceof Select)
		{
			((Select) view).setOnSelectListener(selectListener);
		}
		return self();
	}

	public T setSelect(Object value)
	{
		if (view != null && view instanceof Select)
		{
			((Select) view).setSelect(value);
		}
		return self();
	}

	public T addItem(String key, Object obj)
	{
		if (view != null && view instanceof Select)
		{
			((Select) view).addItem(obj, key);
		}
		return self();
	}

	/**
	 * 重新选择
	 */
	public T reset()
	{
		// Only the target moves back; the root and anything already set on views stay as they are.
		this.view = root;
		return self();
	}
	/************************************************************/

	protected T self()
	{
		return (T) this;
	}

	public Context getContext()
	{
		// Uses root, so after clear() this throws NullPointerException; background(int) and
		// backgroundColorId depend on it.
		return root.getContext();
	}

	public void clear()
	{
		// Drops both references so the query no longer holds the view tree; later calls are no-ops
		// except getContext.
		this.view = null;
		this.root = null;
	}
}
