/*
 * A filter bar with two tabs, each opening a shared full-width drop-down popup that lists choices
 * and reports open, close and selection events to an OpenListener. TabLayout owns the tab views
 * and the toggle flags; the inner DropWindown is created once by getPopWindow and rebuilt by
 * init(tab) on every opening, where tab codes 1 to 4 pick either a side menu fed by network
 * queries or a fixed list from DefaultValue. Network replies reach serviceHelperDelegate, are
 * stored in response or tradeAreaModelResponse, and are posted as message codes to mHandler, which
 * builds the Adapter for the list. setOnOpenListener must be called before any tab is pressed,
 * since the click, close and row paths call the listener directly.
 */
package com.zalrevel.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;

import framework.model.DictionaryViewModel;
import framework.model.System.ResponseDataOfListOfDictionaryViewModel;
import framework.model.System.ResponseDataOfListOfTradeAreaModel;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bar itself: the area and price tabs, their arrow and text styling, and the lazily built
 * popup they share.
 */
public class TabLayout extends LinearLayout implements View.OnClickListener {

	private Context context;
	private RelativeLayout area, price;
	private OpenListener openListener;
	private DropWindown popWindow;
	/**
	 * Record which tab's list is open, so that a second press on the same tab closes the popup
	 * instead of rebuilding it; each tab press that opens a list sets one flag and clears the
	 * other.
	 */
	private boolean isArea, isPrice;
	private TextView areaText,priceText;
	private ImageView areaArrow, priceArrow;
	/**
	 * Mirrors the last tab code given to DropWindown.init; row clicks read it to decide whether
	 * the area header, the price header or neither takes the chosen value.
	 */
	private int tabPosition=0;
	/**
	 * Chooses the price list: 0 gives tab code 2 and 1 gives tab code 4; any other value skips
	 * init, so the popup reopens with whatever content it last held.
	 */
	private int place=0;

	/**
	 * Latest areas or subways reply; each such reply overwrites it, and mHandler reads it when
	 * building those lists.
	 */
	protected ResponseDataOfListOfDictionaryViewModel response;

	public int getPlace() {
		return place;
	}

	public void setPlace(int place) {
		this.place = place;
	}

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TabLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Inflates the two-tab layout and sizes each tab to half the screen width minus 2 dp and 45 dp
	 * tall; for example, if dipToPixels(2) returns 6 on a 1080-pixel-wide screen, each tab is 540
	 * - 6 = 534 pixels wide.
	 */
	private void init() {
		// Inflated with no parent, so the layout's root parameters are ignored and addView
		// supplies default ones.
		View view = LayoutInflater.from(context).inflate(R.layout.view_tab_layout, null);
		addView(view);
		area = (RelativeLayout) view.findViewById(R.id.view_tablayout_area);
		price = (RelativeLayout) view.findViewById(R.id.view_tablayout_price);
		areaText = (TextView) view.findViewById(R.id.tab_layout_bar1);
		priceText = (TextView) view.findViewById(R.id.tab_layout_bar2);
		areaArrow = (ImageView) view.findViewById(R.id.view_tablayout_v1);
		priceArrow = (ImageView) view.findViewById(R.id.view_tablayout_v2);


		area.setLayoutParams(new LinearLayout.LayoutParams(Screen.getInstance().widthPixels / 2-DipUtil.dipToPixels(2), DipUtil.dipToPixels(45)));
		price.setLayoutParams(new LinearLayout.LayoutParams(Screen.getInstance().widthPixels / 2-DipUtil.dipToPixels(2), DipUtil.dipToPixels(45)));
		area.setOnClickListener(this);
		price.setOnClickListener(this);

	}

	public void initData() {

	}


	public void rebuild() {

	}

	public void setOnOpenListener(OpenListener openListener) {
		this.openListener = openListener;
	}

	/**
	 * Every press first dismisses the popup and calls onOpen, even a press that ends up closing.
	 * Pressing area twice: the first press finds isArea false, builds tab 1, shows it and sets
	 * isArea; the second finds isArea true and calls close, which resets the flags and styling and
	 * calls onClose.
	 */
	@Override
	public void onClick(View v) {
		getPopWindow().dismiss();
		openListener.onOpen();
		if (v == area) {
			if (isArea&&popWindow!=null) {
				popWindow.close();
			} else {
				getPopWindow().init(1);
				getPopWindow().showAsDropDown(this);
				areaArrow.setBackgroundResource(R.drawable.arrow_pressed);
				priceArrow.setBackgroundResource(R.drawable.arrow_unpressed);
				areaText.setTextColor(getResources().getColor(R.color.SpaceType_Tab_FontColor));
				priceText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
				isArea = true;
				isPrice = false;
			}
		} else if (v == price) {
			if (isPrice&&popWindow!=null) {
				popWindow.close();
			} else {
				// place 0 shows the office price list, place 1 the desk price list
				if (place==0) {
					getPopWindow().init(2);
				}else if (place==1) {
					getPopWindow().init(4);
				}
				getPopWindow().showAsDropDown(this);
				areaArrow.setBackgroundResource(R.drawable.arrow_unpressed);
				priceArrow.setBackgroundResource(R.drawable.arrow_pressed);
				areaText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
				priceText.setTextColor(getResources().getColor(R.color.SpaceType_Tab_FontColor));
				isPrice = true;
				isArea = false;
			}
		} else {
			// Only area and price register this listener here, so this branch runs only when
			// onClick is invoked with some other view; it opens the distance list without setting
			// either toggle flag.
			getPopWindow().init(3);
			getPopWindow().showAsDropDown(this);
			areaArrow.setBackgroundResource(R.drawable.arrow_unpressed);
			priceArrow.setBackgroundResource(R.drawable.arrow_unpressed);
			areaText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
			priceText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
		}
	}

	/**
	 * False until the popup has been created at least once.
	 */
	public boolean isShow(){
		if (popWindow!=null) {
			return popWindow.isShowing();
		}
		return false;
	}

	/**
	 * Builds the popup on first use at full screen width and 180 dp tall; the same instance is
	 * reused for the life of the bar, so all of its fields persist across openings.
	 */
	public DropWindown getPopWindow() {
		if (popWindow == null) {
			popWindow = new DropWindown(context);
			popWindow.setWidth(Screen.getInstance().widthPixels);
			popWindow.setHeight(DipUtil.dipToPixels(180));
		}
		return popWindow;
	}

	/**
	 * The drop-down content: a list plus an optional side menu, refilled by init on each opening
	 * and by mHandler when a reply arrives.
	 */
	public class DropWindown extends PopupWindow implements View.OnClickListener {

		private Context context;
		private View view;
		private ListView listView;
		private Adapter adapter;
		private List<DictionaryViewModel> data;
		private RelativeLayout area, train, tradeAreas, all;
		/**
		 * Content code from the last init: 1 side menu with areas, 2 office prices, 3 distances, 4
		 * desk prices.
		 */
		private int tab = 1;
		/**
		 * Last item picked from a type-1 list; it survives between openings and selects which
		 * group of trade areas mHandler shows.
		 */
		private DictionaryViewModel canton;

		protected ResponseDataOfListOfTradeAreaModel tradeAreaModelResponse;

		/**
		 * Parses each reply by its tag, stores it, and forwards a message code to mHandler so the
		 * list is changed through the handler rather than inside this callback.
		 */
		private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

			@Override
			public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object dataObj) {
				ResponseDataOfListOfDictionaryViewModel response;
				switch (tag) {
				case HTTPHelperTag_System_GetAreas:
					LogUtil.w(JsonUtil.objectToJson(dataObj));
					response = (ResponseDataOfListOfDictionaryViewModel) JsonUtil.jsonToObject((String) dataObj,
							ResponseDataOfListOfDictionaryViewModel.class);
					TabLayout.this.response = response;
					Message areasMsg = new Message();
					// Code 0 counts as success and maps to message 1; otherwise message 0 carries
					// the description, and mHandler has no case for 0, so the list stays as it
					// was.
					if (TabLayout.this.response.getCode() == 0) {
						areasMsg.what = 1;
					} else {
						areasMsg.what = 0;
						areasMsg.obj = TabLayout.this.response.getDescription();
					}
					mHandler.sendMessage(areasMsg);
					
					break;

				// Same pattern as areas but with message 2; both replies share the response field,
				// so whichever arrives last is what mHandler reads.
				case HTTPHelperTag_System_GetSubways:
					response = (ResponseDataOfListOfDictionaryViewModel) JsonUtil.jsonToObject((String) dataObj,
							ResponseDataOfListOfDictionaryViewModel.class);
					TabLayout.this.response = response;
					Message subwaysMsg = new Message();
					if (TabLayout.this.response.getCode() == 0) {
						subwaysMsg.what = 2;
					} else {
						subwaysMsg.what = 0;
						subwaysMsg.obj = TabLayout.this.response.getDescription();
					}
					mHandler.sendMessage(subwaysMsg);
					
					break;
				// Kept in its own field, so a trade area reply does not replace the area or subway
				// data in response.
				case HTTPHelperTag_System_GetTradeAreas:
					LogUtil.w(JsonUtil.objectToJson(dataObj));
					tradeAreaModelResponse = (ResponseDataOfListOfTradeAreaModel) JsonUtil.jsonToObject((String) dataObj,
							ResponseDataOfListOfTradeAreaModel.class);
					Message tradeAreasMsg = new Message();
					if (tradeAreaModelResponse.getCode() == 0) {
						tradeAreasMsg.what = 3;
					} else {
						tradeAreasMsg.what = 0;
						tradeAreasMsg.obj = tradeAreaModelResponse.getDescription();
					}
					mHandler.sendMessage(tradeAreasMsg);
					
					break;
				default:
					break;
				}
			}

			@Override
			public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
				System.out.println("Start");
			}

			@Override
			public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {

			}

			@Override
			public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
				LogUtil.w("validateFailed");
			}
		};
		/**
		 * Built with the no-argument Handler constructor, so it runs on the looper of the thread
		 * that constructs the popup, which is the thread handling the tab press.
		 */
		@SuppressLint("HandlerLeak")
		private Handler mHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					// Adapter type 1 marks rows as areas, so picking one records canton.
					adapter = new Adapter(DropWindown.this.context, 1, TabLayout.this.response.getData());
					listView.setAdapter(adapter);
					break;
				case 2:
					adapter = new Adapter(DropWindown.this.context, 2, TabLayout.this.response.getData());
					listView.setAdapter(adapter);
					break;
				// With canton set, every entry whose area code equals canton's key replaces the
				// adapter, so the last match wins and no match leaves the list unchanged; without
				// canton it shows the first entry, which relies on the reply holding at least one.
				case 3:
					// show the trade areas of the selected district, or of the first one if none is selected
					if (canton!=null) {
						for (int i = 0; i < tradeAreaModelResponse.getData().size(); i++) {
							if (canton.getKey().equals(tradeAreaModelResponse.getData().get(i).getAreaCode())) {
								adapter = new Adapter(DropWindown.this.context, 3, tradeAreaModelResponse.getData().get(i).getTradeAreas());
								listView.setAdapter(adapter);
							}
						}
					}else{
						adapter = new Adapter(DropWindown.this.context, 3, tradeAreaModelResponse.getData().get(0).getTradeAreas());
						listView.setAdapter(adapter);
					}
				}
			}
		};

		 /**
		  * Uses a transparent dialog style and accepts touches outside the popup.
		  */
		 public DropWindown(Context context) {
			super(context, null, R.style.Transparent_Dialog);
			this.context = context;
			setOutsideTouchable(true);
		}

		/**
		 * Inflates a fresh view each time, so side menu highlights and listeners start over on
		 * every opening; it must run before showAsDropDown, because listView only exists after
		 * this.
		 */
		private void init(int tab) {
			this.tab = tab;
			tabPosition = tab;
			view = LayoutInflater.from(context).inflate(R.layout.view_tab_down, null);
			listView = (ListView) view.findViewById(R.id.tab_area_listView);
			setContentView(view);
			initData();
		}

		public List<DictionaryViewModel> getData() {
			return data;
		}

		public void setData(List<DictionaryViewModel> data) {
			this.data = data;
		}

		private void initData() {
			switch (tab) {
			case 1:
				initLeft();
				break;
			case 2:
				initMiddle(2);
				break;
			case 3:
				initRight();
				break;
			case 4:
				initMiddle(4);
				break;
			default:
				break;
			}
		}

		/**
		 * Shows the side menu with the area row highlighted and requests areas at once; the list
		 * stays empty until the reply is handled.
		 */
		private void initLeft() {
			view.findViewById(R.id.view_tab_left).setVisibility(View.VISIBLE);
			area = (RelativeLayout) view.findViewById(R.id.view_tab_area);
			train = (RelativeLayout) view.findViewById(R.id.view_tab_train);
			tradeAreas = (RelativeLayout) view.findViewById(R.id.view_tab_trall);
			all = (RelativeLayout) view.findViewById(R.id.view_tab_all);

			area.setBackgroundColor(getResources().getColor(R.color.CommonColor_White));
			train.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
			tradeAreas.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
			all.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
			
			getAreas();

			// Each of the four side menu rows highlights itself (white background, black text at
			// child 0, indicator at child 1 visible) and grays the other three, relying on that
			// child order in the layout.
			area.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					area.setBackgroundColor(getResources().getColor(R.color.CommonColor_White));
					train.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					tradeAreas.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					all.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Black));
					((TextView) train.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) tradeAreas.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) all.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					area.getChildAt(1).setVisibility(View.VISIBLE);
					train.getChildAt(1).setVisibility(View.GONE);
					tradeAreas.getChildAt(1).setVisibility(View.GONE);
					all.getChildAt(1).setVisibility(View.GONE);
					getAreas();
				}
			});
			// Switches the list to subways, which arrive as message 2 with adapter type 2.
			train.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					area.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					train.setBackgroundColor(getResources().getColor(R.color.CommonColor_White));
					tradeAreas.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					all.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) train.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Black));
					((TextView) tradeAreas.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) all.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					area.getChildAt(1).setVisibility(View.GONE);
					train.getChildAt(1).setVisibility(View.VISIBLE);
					tradeAreas.getChildAt(1).setVisibility(View.GONE);
					all.getChildAt(1).setVisibility(View.GONE);
					getSubways();
				}
			});

			// Requests trade areas; the group shown depends on the area picked earlier, or the
			// first group if none was.
			tradeAreas.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					area.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					train.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					tradeAreas.setBackgroundColor(getResources().getColor(R.color.CommonColor_White));
					all.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) train.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) tradeAreas.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Black));
					((TextView) all.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					area.getChildAt(1).setVisibility(View.GONE);
					train.getChildAt(1).setVisibility(View.GONE);
					tradeAreas.getChildAt(1).setVisibility(View.VISIBLE);
					all.getChildAt(1).setVisibility(View.GONE);

					getTradeAreas();
				}
			});
			// Makes no request: it restores the area header to its default text, reports type 5
			// with a null item and closes the popup.
			all.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					area.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					train.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					tradeAreas.setBackgroundColor(getResources().getColor(R.color.SpaceAlert_Gray_BGColor));
					all.setBackgroundColor(getResources().getColor(R.color.CommonColor_White));
					((TextView) area.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) train.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) tradeAreas.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Gray));
					((TextView) all.getChildAt(0)).setTextColor(getResources().getColor(R.color.CommonColor_Black));
					area.getChildAt(1).setVisibility(View.GONE);
					train.getChildAt(1).setVisibility(View.GONE);
					tradeAreas.getChildAt(1).setVisibility(View.GONE);
					all.getChildAt(1).setVisibility(View.VISIBLE);
					areaText.setText("区域");
					// Type 5 is also the distance list's adapter type, so the listener receives
					// type 5 both for a distance row and, with a null item, for this row.
					openListener.onSelected(5, null);
					popWindow.close();
				}
			});
		}

		/**
		 * Hides the side menu and shows a fixed price list with adapter type 4 for either code;
		 * any code other than 2 or 4 leaves data as it was.
		 */
		private void initMiddle(int place) {
			view.findViewById(R.id.view_tab_left).setVisibility(View.GONE);
			if (place==2) {
				data = DefaultValue.office_priceList;
			}else if (place==4) {
				data = DefaultValue.dest_priceList;
			}
			adapter = new Adapter(context, 4, data);
			listView.setAdapter(adapter);
		}
		/**
		 * Hides the side menu and shows the fixed distance list with adapter type 5.
		 */
		private void initRight() {
			view.findViewById(R.id.view_tab_left).setVisibility(View.GONE);
			data = DefaultValue.distanceList;
			adapter = new Adapter(context, 5, data);
			listView.setAdapter(adapter);
		}

		@Override
		public void showAsDropDown(View anchor) {
			super.showAsDropDown(anchor);
		}

		/**
		 * Resets both toggle flags and both tabs' styling, notifies onClose and dismisses; it is
		 * the path taken by a second tab press, a row click and the all row.
		 */
		public void close() {
			isArea = false;
			isPrice = false;
			areaArrow.setBackgroundResource(R.drawable.arrow_unpressed);
			priceArrow.setBackgroundResource(R.drawable.arrow_unpressed);
			areaText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
			priceText.setTextColor(getResources().getColor(R.color.CommonColor_Gray));
			openListener.onClose();
			dismiss();
		}

		@Override
		public void onClick(View v) {

		}

		/**
		 * All three queries send the same fixed City value and differ only by tag, which decides
		 * how serviceHelperDelegate parses the reply.
		 */
		private void getAreas() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("City", "310100");
			ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetAreas);
		}
		
		private void getSubways() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("City", "310100");
			ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetSubways);
		}
		
		private void getTradeAreas() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("City", "310100");
			ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_System_GetTradeAreas);
		}

		/**
		 * Rows of one list; type is passed unchanged to onSelected so the listener knows which
		 * list the item came from.
		 */
		class Adapter extends BaseAdapter {

			private Context context;
			private int type;

			private List<DictionaryViewModel> dataList;

			public Adapter(Context context, int type, List<DictionaryViewModel> dataLis) {
				this.type = type;
				this.context = context;
				this.dataList = dataLis;
			}

			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public Object getItem(int position) {
				return dataList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			/**
			 * Reuses a recycled row through its ViewHolder and sets two click listeners: one on
			 * the name text and one on the whole row.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.item_view_tab, null);
					holder.name = (TextView) convertView.findViewById(R.id.view_tab_name);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.name.setText(dataList.get(position).getValue()+"");

				holder.name.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// onSelected runs before close, so the listener sees the selection before
						// onClose.
						openListener.onSelected(type, dataList.get(position));
						popWindow.close();
						// Only area rows set canton; subway and trade area rows leave it
						// untouched.
						if (type == 1) {
							canton = dataList.get(position);
							LogUtil.w(canton.getKey());
						}
						// Tab 1 puts the chosen value into the area header; tabs 2 and 4 put it
						// into the price header, except that the item matching the literal below
						// restores the header's default text; tab 3 changes no header.
						if (tabPosition==1) {
							areaText.setText(dataList.get(position).getValue());
						}else if (tabPosition==2||tabPosition==4) {
							String value = dataList.get(position).getValue();
							if (value.equals("全部")) {
								priceText.setText("价格");
							}else{
								priceText.setText(value);
							}
						}
						
					}
				});

				// A click on the row outside the name text notifies and closes but leaves both
				// header texts and canton unchanged.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openListener.onSelected(type, dataList.get(position));
						close();
					}
				});
				return convertView;
			}

			class ViewHolder {
				TextView name;
			}
		}

	}

	/**
	 * onOpen fires on every tab press, onClose from close, and onSelected with the row's adapter
	 * type (1 to 5) and item, the item being null for the all row.
	 */
	public interface OpenListener {

		public void onOpen();

		public void onClose();

		public void onSelected(int type, DictionaryViewModel item);
	}
}
