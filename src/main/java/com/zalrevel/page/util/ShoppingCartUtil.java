/*
 * Keeps one process-wide list of goods strings with no duplicates. getGoodsList returns that same
 * list.
 */
package com.zalrevel.page.util;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartUtil {
	static List<String> goodsList = new ArrayList<String>();
	
	public static List<String> getGoodsList(){
		return goodsList;
	}
	
	public static void clear(){
		goodsList.clear();
	}
	
	public static void getGoodFromId() {
		
	}
	
	public static void addGoods(String good) {
		if(!isExist(good)){
			goodsList.add(good);
		}
	}
	
	public static boolean isExist(String good){
		// indexOf compares with equals, so addGoods skips any string equal to one already held.
		return goodsList.indexOf(good) > -1;
	}
}
