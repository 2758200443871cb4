/*
 * Calls recycle on each given object, skipping null entries, and does nothing when the array
 * itself is null.
 */
package framework.util;

import framework.IRecycle;

/**
 * 回收工具
 * 
 *
 */
public class RecycleUtil {
	
	public static void recycle(IRecycle... recycles){
		for( int i=0;recycles!=null && i<recycles.length;i++){
			IRecycle recycle = recycles[i] ;
			if( recycle!=null ) recycle.recycle();
		}
	}
	
}
