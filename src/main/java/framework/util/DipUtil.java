/*
 * Converts dip and sp sizes to and from pixels using the Screen singleton's density and
 * scaledDensity.
 */
package framework.util;

/**
 * 单位转换
 * 
 *
 */
public class DipUtil {

	public static int dipToPixels(float dip) {
	      final float scale = Screen.getInstance().density;
	      // Adding 0.5 before the int cast rounds the value: 3 dip at density 1.5 gives 4.5, plus
	      // 0.5 is 5.0, which casts to 5.
	      return (int)(dip * scale + 0.5f);
	}

	public static int pixelsToDip(float pixels) {
		return (int)(pixels / Screen.getInstance().density + 0.5f);
	}
	
	public static int spToPixels(float sp){
		return (int)(sp * Screen.getInstance().scaledDensity + 0.5f);
	}

	public static int pixelsToSp(float pixels) {
		return (int)(pixels / Screen.getInstance().scaledDensity + 0.5f);
	}
	
	
}
