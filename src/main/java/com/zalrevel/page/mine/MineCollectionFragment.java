/*
 * Shows the user's collected spaces in a paged list and lets them delete a chosen set. onResume
 * clears the list and asks the server for page 1, and each load-more asks for the next page.
 * Server callbacks in serviceHelperDelegate parse the JSON reply and post a message to handler: 0
 * carries error text, 1 carries a page of results, 3 reports a finished delete. handler then
 * updates the shared collectionSpace list, the adapter and the empty-state view. Deleting goes
 * from the top button (toggles delete mode) to the bottom button (gathers selected ids into
 * deletes, asks for confirmation) to the delete request, and case 3 drops those ids from the list.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.MyCollectionAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.ResponseDataOfBoolean;
import framework.model.Spaces.DeleteCollectionSpaceIdModel;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo;
import framework.model.Spaces.SpaceSearchModel;
import framework.model.Spaces.SpaceSummaryInfo;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionFragment extends BaseActivity implements View.OnClickListener{
	
	/** 布局元素 部分 */
	private MyListView listView;
	private Button back,delete_top,delete_bottom;
	private LinearLayout noneLayout;

	/** 数据源部分 */
	private MyCollectionAdapter adapter;
	/**
	 * One-based page number sent to the server. It is raised before each load-more request and
	 * lowered again when that request fails or returns nothing, so it names the last page that
	 * loaded; if page 3 fails it falls back to 2 and the next scroll asks for 3 again.
	 */
	protected int currentPage=1;
	/**
	 * Rows asked for per request; handler also compares each page's size against it to decide
	 * whether more pages may follow.
	 */
	protected int pageSize=10;
	/**
	 * The same list object is given to the adapter, and every change here is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<SpaceSummaryInfo> collectionSpace;
	/**
	 * Space ids picked for deletion: filled by initDelData, sent by deleteCollection, cleared in
	 * handler case 3 after the rows are removed.
	 */
	private List<Integer> deletes;
	
	/** 后台服务部分 */
	protected ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo response;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_collection);
		// Must run before initView, because the adapter is built from collectionSpace and would
		// otherwise receive null.
		initData();
		initView();
	}

	private void initData() {
		collectionSpace = new ArrayList<SpaceSummaryInfo>();
		deletes = new ArrayList<Integer>();
	}

	private void initView() {
		noneLayout = (LinearLayout) findViewById(R.id.spacesearch_null);
				//显示无数据提示
		
		back = (Button) findViewById(R.id.myCollection_back);
		delete_top = (Button) findViewById(R.id.myCollection_delete_top);
		delete_bottom = (Button) findViewById(R.id.myCollection_delete_bottom);
		
		back.setOnClickListener(this);
		delete_top.setOnClickListener(this);
		delete_bottom.setOnClickListener(this);
		
		//注册列表监听事件
		listView = (MyListView) findViewById(R.id.myCollection_list);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {
			
			@Override
			public void loadMoreData() {
				// Paging happens only while LoadStatus.isDeveloper is false, the same condition
				// that gates the reload in onResume.
				if (!LoadStatus.isDeveloper) {
					currentPage++;
					getCollectionSpaceList();	
				}
			}
		});
		adapter = new MyCollectionAdapter(this,collectionSpace,delete_bottom);
		listView.setAdapter(adapter);
	}

	
    /**
     * Callbacks for both requests. Each one turns its result into a handler message instead of
     * touching views directly.
     */
    private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate(){
		

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
				switch (tag) {					
					case HTTPHelperTag_GetCollectionSpaceList:
						// Case 1 of the handler reads the page from msg.obj, so each reply shows its own
						// page.
						response = (ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) JsonUtil.jsonToObject((String)responseObj, ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo.class);
						// A code of 0 means success; any other code shows the server's description
						// as an error.
						if (response.getCode()==0) {
							sendHandlerMessage(1, response, handler);	
						}else {
							// The failed page is asked for again on the next load-more.
							currentPage--;
							sendHandlerMessage(0, response.getDescription(), handler);  
						}
						break;
					case HTTPHelperTag_Spaces_DeleteCollection:
						ResponseDataOfBoolean responseDataOfBoolean= (ResponseDataOfBoolean) JsonUtil.jsonToObject((String)responseObj, ResponseDataOfBoolean.class);
						LogUtil.w(JsonUtil.objectToJson(responseDataOfBoolean));
						if (responseDataOfBoolean.getCode()==0) {
							sendHandlerMessage(3, responseDataOfBoolean, handler);	
						}else {
							sendHandlerMessage(0, responseDataOfBoolean.getDescription(), handler);  
						}
						break;
					default:
						break;
			    }
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

			
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			// Only the list request moves the page counter, so only it is rolled back; a failed
			// delete just shows the error.
			if (tag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetCollectionSpaceList) {
				currentPage--;
			}
			sendHandlerMessage(0, errorInfo, handler);
		}
    };

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the activity, so handleMessage can update views.
     */
    @SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				closeWaitOnUIThread();
				showNotice(msg.obj+"");//错误提示
				break;
			case 1:
				closeWaitOnUIThread();
				// The page's items sit two levels down: response data, then paging result data.
				List<SpaceSummaryInfo> page = ((ResponseDataOfPagingResultOfIEnumerableOfSpaceSummaryInfo) msg.obj).getData().getData();
				collectionSpace.addAll(page);
				adapter.notifyDataSetChanged();
				
				// This compares the last page. For example, 7 items on a page is below 10, so the
				// footer is removed.
				if (page.size() < pageSize) listView.removeBottomView();
				// Switches between the list and the "none" layout, depending on whether any rows
				// are held in total, not just on this page.
				if (collectionSpace.size() == 0){
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else {
					noneLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					// An empty later page is asked for again on the next load-more.
					if (currentPage > 1 && page.size() == 0) {
						showNotice(R.string.mine_collection_no_new_data);
						currentPage--;
					}
				}
				break;
			case 3:
				closeWaitOnUIThread();
				//遍历collectionSpace,如果有与deletes相同，则remove
				for (int j=0;j<deletes.size();j++) {
					for (int i = 0; i < collectionSpace.size(); i++) {
						if (collectionSpace.get(i).getSpaceId() == deletes.get(j).intValue()) {
							LogUtil.w(collectionSpace.get(i).getName());
							collectionSpace.remove(i);
						}
					}
				}
				deletes.clear();
				adapter.notifyDataSetChanged();
				// Leaves delete mode after success, matching the reset branch in onClick.
				delete_bottom.setVisibility(View.GONE);
				delete_top.setBackgroundResource(R.drawable.title_delete_unpressed);
				if (collectionSpace.size() == 0){
					noneLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		}
    	
    };
	
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.myCollection_back:
			closePage();
			break;
		/**显示移除收藏和删除收藏*/
		case R.id.myCollection_delete_top:
			// The bottom button's visibility is the delete-mode flag: showing it enters the mode,
			// hiding it leaves.
			if (delete_bottom.isShown()){
				delete_bottom.setVisibility(View.GONE);
				delete_top.setBackgroundResource(R.drawable.title_delete_unpressed);
			}else {
				delete_bottom.setVisibility(View.VISIBLE);
				delete_top.setBackgroundResource(R.drawable.title_cancel_selector);
			}
			// Redraws the rows after the mode changes.
			adapter.notifyDataSetChanged();
			break;
		case R.id.myCollection_delete_bottom:
			// Rebuilds deletes from the current selections before checking whether anything was
			// chosen.
			initDelData();
			if (deletes.size()==0){
				showNotice(R.string.mine_collection_please_select_a_collection_to_delete);
			}else{
				deleteData();
			}
			break;
		}
	}
	
	/**根据选中的删除收藏
	 *封装删除数据
	 * */
	private void initDelData() {
		deletes.clear();
		for (int i=0;i<collectionSpace.size();i++) {
			// Rows with a null entry or a null selection flag count as unselected.
			if (collectionSpace.get(i)!=null && collectionSpace.get(i).getIsSelected()!=null && collectionSpace.get(i).getIsSelected()) {
				deletes.add(collectionSpace.get(i).getSpaceId());
			}
		}
	}

	/**
	 * 删除收藏
	 */
	private void deleteCollection() {
		openWait(DefaultValue.LOADING);
		DeleteCollectionSpaceIdModel deleteCollectionSpaceIdModel = new DeleteCollectionSpaceIdModel();
		// Sends the whole id list in one request; case 3 later removes the same ids locally.
		deleteCollectionSpaceIdModel.setSpaceIds(deletes);
		
		LogUtil.w(JsonUtil.objectToJson(deleteCollectionSpaceIdModel));
		ZZAllService.sharedInstance().serviceQueryByObj(deleteCollectionSpaceIdModel, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Spaces_DeleteCollection);	
	}
	/**搜索筛选空间
	 *封装获取空间数据
	 **/
	private void getCollectionSpaceList() {
		openWait(DefaultValue.LOADING);
		SpaceSearchModel spaceSearchModel = new SpaceSearchModel();
		// Page and row count go as strings, and the results are sorted by Name in ascending order.
		spaceSearchModel.setPage(String.valueOf(currentPage));
		spaceSearchModel.setRows(String.valueOf(pageSize));
		spaceSearchModel.setSortProperty("Name");
		spaceSearchModel.setSortDirection("asc");
		ZZAllService.sharedInstance().serviceQueryByObj(spaceSearchModel, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetCollectionSpaceList);
	}
	private void deleteData() {
		final MessageBox messageBox = new MessageBox(this);
		messageBox.setMessage(getString(R.string.mine_collection_sure_to_delete));
		messageBox.setType(2);
		messageBox.getOk().setText(R.string.mine_collection_determine);
		messageBox.getCancel().setText(R.string.mine_collection_cancel);
		// Width is the screen width minus 60 pixels; height is 120 dip converted to pixels.
		messageBox.setSize(Screen.getInstance().widthPixels - 60, DipUtil.dipToPixels(120.0F));
		messageBox.getOk().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageBox.dismiss();
				// The delete request goes out only from the confirm button, after the dialog
				// closes.
				deleteCollection();
			}
		});
		messageBox.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every time the page resumes, it drops the loaded rows and starts again from page 1. The
		// list is cleared before the request so the new first page is not appended to stale rows.
		if (!LoadStatus.isDeveloper) {
			collectionSpace.clear();
			adapter.notifyDataSetChanged();
			currentPage=1;
			getCollectionSpaceList();
		}
		
	}
}
