/*
 * Reads a display name from the runtime-retained Info annotation on a class; getName returns null
 * when the class does not carry the annotation.
 */
package framework.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * application info by annotation
 * 
 */
public class AppInfo {
	
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Info{
		String name();
	}
	
	public static String getName(Class<?> appCls){
		Info info = appCls.getAnnotation(Info.class);
		return info==null ? null : info.name() ;
	}
	
}
