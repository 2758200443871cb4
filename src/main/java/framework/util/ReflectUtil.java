package framework.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 * 
 *
 */
public class ReflectUtil {

	/**
	 * 反射调用
	 * @param handler 处理对象
	 * @param methodName 处理方法
	 * @param params 方法参数
	 * @return object
	 * 
	 */
	public static Object invoke(Object handler, String methodName,
			Class<?>[] cls, Object[] params) {
		Object object = null;
		Class<?> clazz;
		Method method;
		try {
			clazz = handler.getClass();
			// getDeclaredMethod sees any access level but only on the handler's own class; the
			// fallback getMethod sees public methods, inherited ones included. A method that was
			// found and threw is not called again.
			method = clazz.getDeclaredMethod(methodName, cls);
			object = method.invoke(handler, params);
		} catch (InvocationTargetException e) {
			LogUtil.w(e);
		} catch (Exception e) {
			LogUtil.w(e);
			try {
				clazz = handler.getClass();
				method = clazz.getMethod(methodName, cls);
				object = method.invoke(handler, params);
			} catch (Exception e2) {
				LogUtil.w(e2);
			}
		}
		// Null both when every lookup or call fails and when the method itself returns null or
		// void.
		return object;
	}

	/**
	 * 反射调用
	 * @param handler 处理对象
	 * @param methodName 处理方法
	 * @param params 方法参数
	 * @return object
	 * 
	 */
	public static Object invoke(Object handler, String methodName, Object[] params) {
		try {
			// Parameter types come from the arguments' runtime classes. A null argument throws, so
			// the result is null. A method declared with int or with a supertype parameter is not
			// matched by Integer or by a subclass.
			Class<?>[] cls = new Class[params.length];
			for (int i = 0; i < params.length; i++) {
				cls[i] = params[i].getClass();
			}
			return invoke(handler, methodName, cls, params);
		} catch (Exception e) {
			LogUtil.w(e);
		}
		return null;
	}

	/**
	 * 反射调用
	 * @param handler 处理对象
	 * @param methodName 处理方法
	 * @param cls 方法参数类型
	 * @return Method 方法
	 * 
	 */
	public static Method getMethod(Object handler, String methodName,Class<?>[] cls) {
		Method method = null;
		Class<?> clazz;
		try {
			clazz = handler.getClass();
			method = clazz.getDeclaredMethod(methodName, cls);
		} catch (Exception e) {
			LogUtil.w(e);
			try {
				clazz = handler.getClass();
				method = clazz.getMethod(methodName, cls);
			} catch (Exception e2) {
				LogUtil.w(e2);
			}
		}
		return method;
	}

	/**
	 * 反射调用
	 * @param handler 处理对象
	 * @param params 方法参数
	 * @return object
	 * 
	 */
	public static Object invoke(Object handler, Method method, Object[] params) {
		Object object = null;
		try {
			object = method.invoke(handler, params);
		} catch (Exception e) {
			LogUtil.w(e);
		}
		return object;
	}

	/**
	 * 反射调用
	 * @param handler 处理对象
	 * @param methodName 处理方法
	 * @return object
	 * 
	 */
	public static Object invoke(Object handler, String methodName) {
		// Invokes a method that takes no arguments.
		return invoke(handler, methodName, new Class[] {}, new Object[] {});
	}

	/**
	 * 获取构造函数
	 * @param cls
	 * @param conCls
	 * @return Constructor
	 * 
	 */
	public static Constructor<?> getConstructor(Class<?> cls, Class<?>[] conCls) {
		try {
			// Only public constructors are found; otherwise null.
			return cls.getConstructor(conCls);
		} catch (Exception e) {
			LogUtil.w(e);
		}
		return null;
	}

	/**
	 * 根据参数调用构造函数，并新建一个对象
	 * @param cls
	 * @param conCls
	 * @param params
	 * @return
	 */
	public static Object newInstance(Class<?> cls, Class<?>[] conCls, Object[] params) {
		try {
			Constructor<?> constructor = getConstructor(cls, conCls);
			if (constructor != null) {
				return constructor.newInstance(params);
			}
		} catch (Exception e) {
			LogUtil.w(e);
		}
		return null;
	}

	/**
	 * 根据参数调用构造函数，并新建一个对象
	 * @param cls
	 * @param conCl
	 * @param param
	 * @return
	 */
	public static Object newInstance(Class<?> cls, Class<?> conCl, Object param) {
		return newInstance(cls, new Class[] { conCl }, new Object[] { param });
	}

	/**
	 * 根据默认构造参数调用构造函数，并新建一个对象
	 * @param cls
	 * @return
	 */
	public static Object newInstance(Class<?> cls) {
		// Needs a public no-argument constructor, else returns null.
		return newInstance(cls, new Class[] {}, new Object[] {});
	}


	/**
	 * 通过反射获取成员变量
	 * @param object
	 * @param fieldName
	 * @return
	 */
	public static Object getFieldValue(Object object, String fieldName) {
		Class<?> c = object.getClass();
		Field field = null;
		try {
			// Uses the same order as invoke: a field declared on the object's own class first,
			// then public fields including inherited ones.
			field = c.getDeclaredField(fieldName);
		}catch (NoSuchFieldException  e) {
			try {
				field = c.getField(fieldName);
			} catch (NoSuchFieldException e1) {
				LogUtil.w(e1);
			}
		}
		if( field!=null ){
			// Lets non-public fields be read.
			field.setAccessible(true);
			try {
				// Access errors are dropped and the method returns null.
				return field.get(object);
			} catch (Exception e) {
				
			}
		}
		return null ;
	}
	

	
	
}
