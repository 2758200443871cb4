/*
 * Shows the comments of one space as a paged list. The space comes from the starting intent, and
 * each page is requested from the comment service. Replies come back through a delegate that
 * forwards them as messages to a handler on the main thread. The handler either appends rows to
 * the list given to the adapter or shows the retry or empty notice. currentPage is the shared
 * cursor: load-more and the retry view both request it, and the handler steps it back after a
 * failed later page.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.ware.SpaceCommentAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Spaces.CommentModel;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfCommentModel;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpaceCommentFragment extends BaseActivity implements
		View.OnClickListener {
	private MyListView listView;
	private TextView tvNull;
	/**
	 * Page number of the last request, starting at 1. With pageSize 10, the second request asks
	 * for Page 2 with Rows 10.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	private List<CommentModel> spaceComments;
	private SpaceCommentAdapter adapter;
	private ResponseDataOfPagingResultOfIEnumerableOfCommentModel response;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_template);
		// initData runs first so that the adapter built in initView is handed the same list that
		// replies are later appended to.
		initData();
		initView();
		getSpacesComments();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		tvNull = (TextView) findViewById(R.id.tvNull);
		((TextView) findViewById(R.id.tvTitle))
				.setText(R.string.space_comment);
		tvNull.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.mListView);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {

			@Override
			public void loadMoreData() {
				// When LoadStatus.isDeveloper is set, scrolling to the end requests nothing and
				// currentPage stays the same.
				if (!LoadStatus.isDeveloper) {
					currentPage++;
					getSpacesComments();
				}
			}
		});
		adapter = new SpaceCommentAdapter(SpaceCommentFragment.this,
				spaceComments);
		listView.setAdapter(adapter);
	}

	private void initData() {
		spaceComments = new ArrayList<CommentModel>();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		// Retry view: requests currentPage again. After a failed first page it is still 1, because
		// the handler only steps back later pages.
		case R.id.tvNull:
			tvNull.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			listView.initBottomWait();
			getSpacesComments();
			break;
		default:
			break;
		}

	}

	private void getSpacesComments() {
		openWait(DefaultValue.LOADING);
		// Requires the starting intent to carry a ResponseDataOfSpaceViewInfo under
		// "SpaceViewInfo". Its space id selects whose comments are fetched, and the rows are asked
		// for sorted by Name, ascending.
		ResponseDataOfSpaceViewInfo infor = (ResponseDataOfSpaceViewInfo) getIntent()
				.getSerializableExtra("SpaceViewInfo");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		map.put("SpaceId", infor.getData().getSpaceId());
		LogUtil.w(JsonUtil.objectToJson(map));
		ZZAllService
				.sharedInstance()
				.serviceQueryByObj(
						map,
						serviceHelperDelegate,
						InterfaceConfig.HttpHelperTag.HTTPHelperTag_Spaces_GetSpaceComment);
	}

	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(
				InterfaceConfig.HttpHelperTag tag,
				String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}

		@Override
		public void gainDataSuccess(
				InterfaceConfig.HttpHelperTag tag,
				Object responseObj) {
			// The handler reads the rows from the message, so each reply shows its own page.
			response = (ResponseDataOfPagingResultOfIEnumerableOfCommentModel) JsonUtil
					.jsonToObject((String) responseObj,
							ResponseDataOfPagingResultOfIEnumerableOfCommentModel.class);
			// Code 0 means the reply is usable. Any other code sends its description as error
			// text, the same path a validation or network failure takes.
			if (response.getCode() == 0) {
				sendHandlerMessage(1, response, handler);
			} else {
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(
				InterfaceConfig.HttpHelperTag tag) {

		}

		@Override
		public void gainDataFailed(
				InterfaceConfig.HttpHelperTag tag,
				String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// what 0 carries error text in obj; what 1 carries the response with the rows.
			closeWaitOnUIThread();
			List<CommentModel> data;
			switch (msg.what) {
			case 0:
				// The clickable retry view replaces the list only when the first page fails. Later
				// failures keep the rows already shown and only report the error.
				if (currentPage == 1) {
					tvNull.setText(R.string.there_is_no_query_to_any_data_click_on_the_load);
					tvNull.setClickable(true);
					tvNull.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					// The failed page is asked for again on the next load-more.
					currentPage--;
				}
				listView.removeBottomView();
				showNotice("" + msg.obj);
				break;
			case 1:
				listView.removeBottomView();
				data = ((ResponseDataOfPagingResultOfIEnumerableOfCommentModel) msg.obj).getData().getData();
				// An empty page after the first means no more comments. An empty first page shows
				// a non-clickable notice that the space has no comments yet.
				if (data.size() > 0) {
					spaceComments.addAll(data);
					adapter.notifyDataSetChanged();
				} else {
					if (currentPage > 1) {
						listView.removeBottomView();
						showNotice(R.string.unpay_not_new_data);
					} else {
						tvNull.setText(R.string.complete_this_space_not_evaluation);
						tvNull.setClickable(false);
						tvNull.setVisibility(View.VISIBLE);
					}
				}
				break;
			}
		}
	};
}
