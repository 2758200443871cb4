/*
 * Maps an air reading to a grade label and a colour drawable. getAirGrabeResult asks getGrabes for
 * six flags, one per grade band, then passes the index of the first true flag to getGrabeResuce to
 * build the result. Only the PM25 and AQI types have bands. Any other type, or a reading below
 * zero, yields null.
 */
package com.zalrevel.page.util;

import com.zalrevel.page.R;

public class GrabeUtil {

	public static final int PM25 = 1;
	public static final int EPA = 2;
	public static final int MEP = 3;
	public static final int AQI = 4;
	
	/**
	 * 获取空气质量结果
	 */
	public GrabeResuce getAirGrabeResult(int airCount, int grabeType){
		boolean[] grabes = getGrabes(airCount, grabeType);
		GrabeResuce grabeResuce= null;
		if(grabes != null){
			// The scan stops at the first true flag, which settles shared edges. A PM25 reading of
			// 250 sets both flags 4 and 5, and index 4 wins.
			for(int i=0;i<grabes.length;i++){
				if(grabes[i]){
					grabeResuce = getGrabeResuce(i);
					break;
				}
			}
		}
		return grabeResuce;
	}

	private GrabeResuce getGrabeResuce(int count){
		GrabeResuce grabeResuce = null;
		switch (count) {
		case 0://优 绿色
			grabeResuce = new GrabeResuce("优", R.drawable.environment_level_green);
			break;
		case 1://良 黄
			grabeResuce = new GrabeResuce("良", R.drawable.environment_level_yellow);
			break;
		case 2://轻度污染 橙
			grabeResuce = new GrabeResuce("轻度污染", R.drawable.environment_level_orange);
			break;
		case 3://中度污染 红
			grabeResuce = new GrabeResuce("中度污染", R.drawable.environment_level_red);
			break;
		case 4://重度污染 紫
			grabeResuce = new GrabeResuce("重度污染", R.drawable.environment_level_purple);
			break;
		case 5://严重污染 褐红色
			grabeResuce = new GrabeResuce("严重污染", R.drawable.environment_level_maroon);
			break;
		}
		return grabeResuce;
	}
	
	private boolean[] getGrabes(int airCount, int grabeType){
		boolean[] ret = null;
		// The int becomes a double only for comparison with the band limits. Each band is closed
		// at its top, so AQI 100 sets flag 1 and AQI 101 sets flag 2.
		double count = Double.valueOf(airCount);
		switch (grabeType) {
		case 1: //PM25
			ret = new boolean[6];
			ret[0] = count >= 0.0 && count <= 35.0;
			ret[1] = count > 35.0 && count <= 75.0;
			ret[2] = count > 75.0 && count <= 115.0;
			ret[3] = count > 115.0 && count <= 150.0;
			ret[4] = count > 150.0 && count <= 250.0;
			ret[5] = count >= 250.0;
			break;
		case 4: //AQI
			ret = new boolean[6];
			ret[0] = count >= 0.0 && count <= 50.0;
			ret[1] = count > 50.0 && count <= 100.0;
			ret[2] = count > 100.0 && count <= 150.0;
			ret[3] = count > 150.0 && count <= 200.0;
			ret[4] = count > 200.0 && count <= 300.0;
			ret[5] = count >= 300;
			break;
		}
		return ret;
	}
	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing GrabeUtil. It holds
	 * the grade text and a drawable id.
	 */
	public class GrabeResuce {
		private String grabeText;
		private int grabeResuce;
		
		public GrabeResuce() {
			super();
		}
		
		public GrabeResuce(String grabeText, int grabeResuce) {
			super();
			this.grabeText = grabeText;
			this.grabeResuce = grabeResuce;
		}
		public String getGrabeText() {
			return grabeText;
		}
		public void setGrabeText(String grabeText) {
			this.grabeText = grabeText;
		}
		public int getGrabeResuce() {
			return grabeResuce;
		}
		public void setGrabeResuce(int grabeResuce) {
			this.grabeResuce = grabeResuce;
		}
	}
}
