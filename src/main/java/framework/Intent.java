/*
 * A chainable request to show or change a page class. It holds a command (open, replace, remove or
 * hide), a target container layout id that defaults to Application.getContainerId(), and a stack
 * flag. It also holds an optional enter/exit animation pair, a lazily created extras Bundle and a
 * list of Actions. Each setter returns this, so a request is built in one expression, for example
 * new Intent(COMMAND_OPEN, cls).setExtra("id", 5).setAnimations(in, out).
 */
package framework;

import android.os.Bundle;

import framework.util.AppInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Intent implements IRecycle {
	public static final int COMMAND_OPEN = 1;
	public static final int COMMAND_REPLACE = 2;
	public static final int COMMAND_REMOVE = 3;
	public static final int COMMAND_HIDE = 4;

	/**
	 * Flag values start at 1001, so they never equal the command values 1 to 4.
	 */
	public static final int FLAG_CLEAR = 1001;// 关闭当前activity 之前所有非clear的activity
	public static final int FLAG_NO_STACK = FLAG_CLEAR + 1;// 不加入栈空间
	public static final int FLAG_STACK_NULL = FLAG_NO_STACK + 1;// 加入栈，但无名称
	public static final int FLAG_STACK_TAG = FLAG_STACK_NULL + 1;// 加入栈，有名称

	private String tag;
	int[] animations;
	Class<?> cls;
	Bundle bundle;
	int layoutId;
	int command;
	/**
	 * The default is FLAG_NO_STACK, so a request is not stacked unless setFlag or setStack_tag
	 * changes it.
	 */
	int flag = FLAG_NO_STACK;
	String stack_tag;
	List<Action> actionList;

	public Intent(Class<?> cls) {
		this.command = COMMAND_REPLACE;
		this.layoutId = Application.getContainerId();
		this.cls = cls;
	}

	// 传递任务指令 Activity 切换 或 覆盖
	public Intent(int command, Class<?> cls) {
		// Delegating first applies the REPLACE command and the container id defaults, and only
		// then is the given command written over them.
		this(cls);
		this.command = command;
	}

	public Intent setFlag(int flag) {
		this.flag = flag;
		return this;
	}

	public Intent setCommand(int command) {
		this.command = command;
		return this;
	}

	public Intent setTag(String tag) {
		this.tag = tag;
		return this;
	}

	public String getTag() {
		// The tag is resolved lazily and cached: first an explicit setTag value, then
		// AppInfo.getName(cls), and last the class's fully qualified name. A later setTag call
		// still replaces the cached value.
		if (tag == null) {
			tag = AppInfo.getName(cls);
			if (tag == null) {
				tag = cls.getName();
			}
		}
		return tag;
	}

	public Intent setLayoutId(int layoutId) {
		this.layoutId = layoutId;
		return this;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public Class<?> getCls() {
		return cls;
	}

	public Intent setAnimations(int in, int out) {
		// Index 0 holds the enter animation and index 1 the exit animation. The array set by the
		// overload below is stored by reference, so this method would then write into the caller's
		// array.
		if (animations == null) {
			animations = new int[2];
		}
		animations[0] = in;
		animations[1] = out;
		return this;
	}

	public Intent setAnimations(int[] animations) {
		this.animations = animations;
		return this;
	}

	public Intent setStack_tag(String tag) {
		// Setting a stack tag also forces FLAG_STACK_TAG; a later setFlag call changes the flag
		// but leaves stack_tag in place.
		flag = FLAG_STACK_TAG;
		this.stack_tag = tag;
		return this;
	}

	public void initBundle() {
		// The bundle is created only on the first extra, so a request with no extras keeps bundle
		// null.
		if (bundle == null) {
			bundle = new Bundle();
		}
	}

	public Intent setExtras(Bundle bundle) {
		initBundle();
		// putAll merges the given entries into the existing extras, and keys already present are
		// overwritten.
		this.bundle.putAll(bundle);
		return this;
	}

	public Intent setExtra(String key, Bundle value) {
		initBundle();
		this.bundle.putBundle(key, value);
		return this;
	}

	public Intent setExtra(String key, long value) {
		initBundle();
		this.bundle.putLong(key, value);
		return this;
	}

	public Intent setExtra(String key, boolean value) {
		initBundle();
		this.bundle.putBoolean(key, value);
		return this;
	}

	public Intent setExtra(String key, int[] value) {
		initBundle();
		this.bundle.putIntArray(key, value);
		return this;
	}

	public Intent setExtra(String key, double[] value) {
		initBundle();
		this.bundle.putDoubleArray(key, value);
		return this;
	}

	public Intent setExtra(String key, float[] value) {
		initBundle();
		this.bundle.putFloatArray(key, value);
		return this;
	}

	public Intent setExtra(String key, String[] value) {
		initBundle();
		this.bundle.putStringArray(key, value);
		return this;
	}

	public Intent setExtra(String key, long[] value) {
		initBundle();
		this.bundle.putLongArray(key, value);
		return this;
	}

	public Intent setExtra(String key, int value) {
		initBundle();
		this.bundle.putInt(key, value);
		return this;
	}

	public Intent setExtra(String key, String value) {
		initBundle();
		this.bundle.putString(key, value);
		return this;
	}

	public Intent setExtra(String key, double value) {
		initBundle();
		this.bundle.putDouble(key, value);
		return this;
	}

	public Intent setExtra(String key, Serializable value) {
		initBundle();
		this.bundle.putSerializable(key, value);
		return this;
	}

	@Override
	public void recycle() {
		// Only the extras are released; the class, command, flag and actions keep their values.
		if (bundle != null) {
			bundle = null;
		}
	}

	private Intent addAction(Action action) {
		// The list is created on first use and keeps insertion order; duplicates are allowed.
		if (actionList == null) {
			actionList = new ArrayList<Action>();
		}
		actionList.add(action);
		return this;
	}

	public static class Action {
		public static final int FLAG_SHOW = 0x01;
		public static final int FLAG_HIDE = 0x02;
		public static final int FLAG_REMOVE = 0x03;

		int flag;
		Object target;

		public Action(int flag, Object target) {
			this.flag = flag;
			this.target = target;
		}
	}

	public Intent addAction(int flag, Object target) {
		return addAction(new Action(flag, target));
	}
}
