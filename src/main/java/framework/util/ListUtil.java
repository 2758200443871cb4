package framework.util;

import framework.model.Cart.CarItemModel;

import java.util.ArrayList;

/**
 * 列表缓存类
 * 
 */
public class ListUtil {
	
	/**
	 * 缓存浏览过的商品信息
	 * @param good 商品
	 */
	public static void addGoodCache(ArrayList<CarItemModel> cachList ,CarItemModel good) {
		// Goods equal to one already cached are skipped, so this path never adds duplicates.
		if (!isExist(cachList , good) ) {
			cachList.add(good) ;
		}
	}

	/**
	 * 批量插入缓存池
	 * @param newCachList 待添加列表
	 */
	public static void addAll(ArrayList<CarItemModel> cachList ,ArrayList<CarItemModel> newCachList) {
		if( cachList==null ) cachList = new ArrayList<CarItemModel>() ;
		// Unlike addGoodCache, every item is appended, including ones already in the list.
		for(int i=0;i<newCachList.size();i++){
			cachList.add(newCachList.get(i)) ;
		}
	}
	
	/**
	 * 判断缓存池是否存在 了数据
	 * @param data 待添加数据
	 * @return
	 */
	public static boolean isExist(ArrayList<CarItemModel> cachList ,Object data) {
		// Matching uses equals(); a null cachList throws.
		return cachList.indexOf(data)>-1 ;
	}
	
}
