/*
 * Holds app-wide defaults: drawable ids, slide offsets in pixels, loading and offline message
 * strings, a shared bitmap slot, the fragment class to open, a data-refresh flag, and lookup lists
 * for filter and picker screens. Every field is a non-final static, so any class can reassign it
 * and all readers see the same value. The static block fills the lists once, when the class is
 * first loaded. It uses getDictionaryViewModel to pair each key with its display label, and list
 * order is the order of the add calls.
 */
package com.zalrevel.page.util;

import android.graphics.Bitmap;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Courier;
import com.zalrevel.page.space.SpaceVisitFragment;

import framework.model.DictionaryViewModel;
import framework.util.DipUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists are plain ArrayLists with no synchronization, and the fields themselves are shared. A
 * caller that adds to or clears a list changes it for every later reader.
 */
public class DefaultValue {
	/**
	 * 广告图
	 */
	public static int AD_IMAGE = R.drawable.content_pic_advertisement;

	/**
	 * 顾问图
	 */
	public static int ADV_IMAGE = R.drawable.show_pic1;

	/**
	 * 默认头像
	 */
	public static int DEFAULT_HEAD = R.drawable.headphoto_defaluted;

	/**
	 * 滑动到左边
	 */
	public static int SLIDETOLEFT = DipUtil.dipToPixels(0);

	/**
	 * 滑动到右边
	 */
	public static int SLIDETORIGHT = DipUtil.dipToPixels(-35);

	/**
	 * 上传的图片
	 */
	public static Bitmap photo;

	/**
	 * 进入的fragment的class
	 */
	public static Class<?> toPage = SpaceVisitFragment.class;

	/**
	 * 开始加载
	 */
	public static String LOADING = "加载中...";
	
	/**
	 * 首页加载
	 */
	public static String LOADING_HOME = "加载中...";
	
	/**
	 * 登录加载
	 */
	public static String LOADING_LOGIN = "登录中...";
	
	/**
	 * 注册加载
	 */
	public static String LOADING_REGISTER = "加载中...";
	/**
	 * 忘记密码
	 */
	public static String LOADING_RESETPASSWORD = "加载中...";
	/**
	 * 修改密码
	 */
	public static String LOADING_CHANGEPASSWORD = "加载中...";

	/**
	 * 获取热门列表
	 */
	public static String LOADING_GETSPACEHOTLIST = "加载中...";

	/**
	 * 获取列表
	 */
	public static String LOADING_GETSPACELIST = "加载中...";

	/**
	 * 获取单个信息
	 */
	public static String LOADING_GETONE = "加载中...";

	/**
	 * 网络不能用
	 */
	public static String NET_OUTLINE = "无法连接到网络";

	/**
	 * 数据是否更新
	 */
	public static boolean ISNEWDATA = false;
	
	/**
	 * 办公价格
	 */
	public static List<DictionaryViewModel> office_priceList = new ArrayList<DictionaryViewModel>();

	/**
	 * 工位价格
	 */
	public static List<DictionaryViewModel> dest_priceList = new ArrayList<DictionaryViewModel>();

	/**
	 * 距离
	 */
	public static List<DictionaryViewModel> distanceList = new ArrayList<DictionaryViewModel>();
	
	/**
	 * 快递
	 */
	public static List<Courier> courierList = new ArrayList<Courier>();
	
	/**
	 * 公司规模
	 */
	public static List<String> teamNumList = new ArrayList<String>();

	static {
		// Office price keys are strings of the form lower-upper, from 1-500 up to 3501-100000,
		// each beside a display label. The final 0-0 entry pairs with the label for all prices, so
		// a picker shows it last.
		office_priceList.add(getDictionaryViewModel("1-500", "¥0-500/人/月"));
		office_priceList
				.add(getDictionaryViewModel("501-1000", "¥500-1000/人/月"));
		office_priceList.add(getDictionaryViewModel("1001-1500",
				"¥1000-1500/人/月"));
		office_priceList.add(getDictionaryViewModel("1501-2500",
				"¥1500-2500/人/月"));
		office_priceList.add(getDictionaryViewModel("2501-3500",
				"¥2500-3500/人/月"));
		office_priceList.add(getDictionaryViewModel("3501-100000", "¥3500/人/月以上"));
		office_priceList.add(getDictionaryViewModel("0-0", "全部"));

		// Desk price keys use the same lower-upper form in steps of 1000 up to a cap of 10000, and
		// again end with the 0-0 entry.
		dest_priceList.add(getDictionaryViewModel("1-1000", "¥0-1000/人/月"));
		dest_priceList
				.add(getDictionaryViewModel("1001-2000", "¥1000-2000/人/月"));
		dest_priceList
				.add(getDictionaryViewModel("2001-3000", "¥2000-3000/人/月"));
		dest_priceList.add(getDictionaryViewModel("3001-10000", "¥3000/人/月以上"));
		dest_priceList.add(getDictionaryViewModel("0-0", "全部"));

		// Distance keys are single numbers from 500 to 4000, in metres going by their labels. This
		// list has no 0-0 entry.
		distanceList.add(getDictionaryViewModel("500", "500米以内"));
		distanceList.add(getDictionaryViewModel("1000", "一公里"));
		distanceList.add(getDictionaryViewModel("2000", "二公里"));
		distanceList.add(getDictionaryViewModel("3000", "三公里"));
		distanceList.add(getDictionaryViewModel("4000", "四公里"));
		
		// Each courier entry pairs a drawable id with a display name and a phone number string.
		courierList.add(new Courier(R.drawable.but_sunfeng, "顺丰速运", "95338"));
		courierList.add(new Courier(R.drawable.but_shentong, "申通快递", "400-889-5543"));
		courierList.add(new Courier(R.drawable.but_yuantong, "圆通速递", "021-69777888"));
		courierList.add(new Courier(R.drawable.but_zhongtong, "中通快递", "4008-270-270"));
		courierList.add(new Courier(R.drawable.but_yunda, "韵达快递", "400-821-6789"));
		courierList.add(new Courier(R.drawable.but_zajisong, "宅急送", "400-678-9000"));
		courierList.add(new Courier(R.drawable.but_tiantian, "天天快递", "400-188-8888"));

		// Team size options are bare label strings with no separate key.
		teamNumList.add("1-5人");
		teamNumList.add("5-10人");
		teamNumList.add("10-20人");
		teamNumList.add("20-50人");
		teamNumList.add("50人以上");
	}

	/**
	 * Builds a key/value pair through setters. The static block uses it, and other classes can
	 * call it because it is public.
	 */
	public static DictionaryViewModel getDictionaryViewModel(String key,
			String value) {
		DictionaryViewModel dictionaryViewModel = new DictionaryViewModel();
		dictionaryViewModel.setKey(key);
		dictionaryViewModel.setValue(value);
		return dictionaryViewModel;
	}
}
