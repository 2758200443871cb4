/*
 * Shows a paged list of workspaces fetched from the space service, with district, metro, zone and
 * price filters chosen in a tab popup. getSpaceList builds a search request from the current page
 * and filters. The service delegate parses the JSON reply and posts either a success or a failure
 * message to the handler, which updates the views. A successful page is appended to spaceList,
 * which the adapter shares. Load-more moves to the next page, while a filter change or a restart
 * clears the list and starts again from page 1.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.view.TabLayout;
import com.zalrevel.page.ware.SpaceListAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.DictionaryViewModel;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo;
import framework.model.Spaces.SpaceSearchModel;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.List;

/**
 * 工位列表
 */
public class SpaceListFragment extends BaseActivity implements View.OnClickListener{//工位

	private TabLayout tab;
	private Button back;
	private Button search;
	private TextView enable;
	private LinearLayout nullSpace;
	private MyListView listView;
	private SpaceListAdapter adapter;
	
	/**
	 * The same list instance is handed to the adapter, so it is cleared and appended in place and
	 * never replaced.
	 */
	private List<SpaceSummaryInfo> spaceList;
	/**
	 * Holds the last parsed reply; the item click only checks it for null, and the handler reads
	 * each page from the message instead.
	 */
	private ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo response;
	
	private DictionaryViewModel price;
	private DictionaryViewModel district;
	private DictionaryViewModel metro;
	private DictionaryViewModel zone;
	
	/**
	 * 1-based page number sent with each request; pageSize is both the rows asked for and the size
	 * below which a page counts as the last one.
	 */
	private int currentPage=1;
	private int pageSize=10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_list);
		// initData must run before initView, because the adapter is built over spaceList.
		initData();
		initView();
		// When LoadStatus.isDeveloper is true, the first fetch, load-more and restart refresh are
		// all skipped.
		if(!LoadStatus.isDeveloper)
			getSpaceList();
	}

	private void initData() {
		spaceList=new ArrayList<SpaceSummaryInfo>();
	}

	private void initView() {
		nullSpace=(LinearLayout) findViewById(R.id.spacesearch_null);
		nullSpace.setOnClickListener(this);
		tab=(TabLayout) findViewById(R.id.spaceList_tab);
		enable=(TextView) findViewById(R.id.spaceList_enable);
		enable.getBackground().setAlpha(100);
		back=(Button) findViewById(R.id.spaceList_back);
		search=(Button) findViewById(R.id.spaceList_search);
		enable.setOnClickListener(this);
		back.setOnClickListener(this);
		search.setOnClickListener(this);
		
		listView = (MyListView) findViewById(R.id.spacelist_list);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {
			@Override
			public void loadMoreData() {
				if(!LoadStatus.isDeveloper){
					// The page is advanced before the request, and the handler steps it back if
					// that request fails.
					currentPage++;
					getSpaceList();
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// While the tab popup is showing, a tap on a row only closes the popup and does
				// not open the detail page.
				if(!tab.isShow()){
					Bundle bundle = new Bundle();
					if(response!=null){
						// position indexes spaceList directly, and the id is passed on as a
						// string.
						bundle.putString("SpaceId", spaceList.get(position).getSpaceId()+"");
					}
					toPage(SpaceDetailFragment.class,bundle);
				}else{
					tab.getPopWindow().close();
				}
				
			}
		});
		adapter=new SpaceListAdapter(this, spaceList);
		listView.setAdapter(adapter);
		// While the popup is open, the enable overlay is shown and the list is disabled, so the
		// list cannot be used behind the popup.
		tab.setOnOpenListener(new TabLayout.OpenListener() {
			@Override
			public void onOpen() {
				enable.setVisibility(View.VISIBLE);
				listView.setEnabled(false);
			}
			@Override
			public void onClose() {
				enable.setVisibility(View.GONE);
				listView.setEnabled(true);
			}
			@Override
			public void onSelected(int type, DictionaryViewModel param) {
				enable.setVisibility(View.GONE);
				listView.setEnabled(true);
				// The filter must be stored before refreshing, because getSpaceList reads the
				// filter fields when it builds the request.
				setValue(type,param);
				refreshSpaceList();
			}
		});
	}
	/**
	 * Clearing and notifying before the fetch keeps rows from the old filter off screen while page
	 * 1 loads.
	 */
	private void refreshSpaceList() {
		spaceList.clear();
		adapter.notifyDataSetChanged();
		currentPage = 1;
		getSpaceList();
	}
	/**
	 * district, metro and zone exclude each other: choosing one clears the other two, and type 5
	 * clears all three. Price (type 4) is independent and is kept across location changes.
	 */
	private void setValue(int type, DictionaryViewModel param){
		switch (type) {
		case 1:
			district=param;
			metro=null;
			zone=null;
			break;
		case 2:
			metro=param;
			zone=null;
			district=null;
			break;
		case 3:
			zone=param;
			district=null;
			metro=null;
			break;
		case 4:
			price=param;
			break;
		case 5:
			district=null;
			metro=null;
			zone=null;
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty panel retries: the list comes back with its bottom wait view and the
		// current page is requested again.
		case R.id.spacesearch_null:
			nullSpace.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.initBottomWait();
			getSpaceList();		
			break;
		case R.id.spaceList_back:
			// If the popup is open, back closes it first, and only a second press leaves the page.
			if(!tab.isShow()){
				closePage();
			}else{
				tab.getPopWindow().close();	
			}
			break;
		case R.id.spaceList_search:
			if(!tab.isShow()){
				toPage(SpaceSearchFragment.class, new Bundle());
			}else{
				tab.getPopWindow().close();
			}
			break;
		// Tapping the dimmed overlay closes the popup, which fires onClose and re-enables the
		// list.
		case R.id.spaceList_enable:
			tab.getPopWindow().close();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			listView.removeBottomView();
			switch (msg.what) {
			case 0:
				if(spaceList.size()==0){
					nullSpace.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				// A failed later page is asked for again on the next load-more.
				if (currentPage > 1) {
					currentPage--;
				}
				closeWaitOnUIThread();
				listView.removeBottomView();
				showNotice(msg.obj + "");
				break;
			case 1:
				closeWaitOnUIThread();
				// Reads this reply's page from msg.obj, not the shared response field.
				List<SpaceSummaryInfo> page = ((ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) msg.obj).getData().getData();
				spaceList.addAll(page);
				adapter.notifyDataSetChanged();
				// A short page means there are no more pages; for example, 7 rows with pageSize 10
				// ends loading.
				if(page.size()<pageSize){
					listView.removeBottomView();
				}
				if(spaceList.size()==0){
					nullSpace.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else{
					nullSpace.setVisibility(View.INVISIBLE);
					listView.setVisibility(View.VISIBLE);
				}				
				break;
			}
		}
	};

	/**
	 * Every outcome is forwarded through sendHandlerMessage to handler, which does all the view
	 * work.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);		
		}
		
		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
			response = (ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) JsonUtil.jsonToObject(
					(String) responseObj, ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo.class);
			// Code 0 is success; any other code sends the reply's description as failure text.
			if(response.getCode()==0){
				sendHandlerMessage(1, response, handler);
			}else{
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};
	/**
	 * The wait dialog opened here is closed by the handler on both success and failure.
	 */
	private void getSpaceList() {
		openWait(DefaultValue.LOADING);
		SpaceSearchModel spaceSearchModel=new SpaceSearchModel();
		spaceSearchModel.setPage(currentPage+"");
		spaceSearchModel.setRows(pageSize+"");
		// The district key is appended after a fixed two-part prefix joined with dots.
		if(district!=null){
			spaceSearchModel.setDistrict("310000."+"310100." +district.getKey());
		}
		if(metro!=null){
			spaceSearchModel.setMetro(metro.getKey());
		}
		if(zone!=null){
			spaceSearchModel.setZone(zone.getKey());
		}
		if(price!=null){
			// The price key is expected to be a "start-end" pair; for example, "100-300" gives a
			// start of 100 and an end of 300. Both parts are parsed as integers.
			String[] prices=price.getKey().split("-");
			spaceSearchModel.setSpaceCellPriceStart(Integer.valueOf(prices[0]));
			spaceSearchModel.setSpaceCellPriceEnd(Integer.valueOf(prices[1]));
		}
		// Results are always sorted by Name in ascending order.
		spaceSearchModel.setSortProperty("Name");
		spaceSearchModel.setSortDirection("asc");
		LogUtil.w(JsonUtil.objectToJson(spaceSearchModel));
		ZZAllService.sharedInstance().serviceQueryByObj(spaceSearchModel,serviceHelperDelegate,InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetAllSpaceList);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		if(!LoadStatus.isDeveloper)
			refreshSpaceList();
	}
}
