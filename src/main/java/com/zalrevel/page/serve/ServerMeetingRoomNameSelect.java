/*
 * Shows a paged list of meeting rooms fetched from a remote service and returns the tapped room to
 * the calling screen. onCreate builds the views and requests page 1, and each load-more from the
 * list increments currentPage and requests again. Service callbacks never touch the list directly:
 * they post a message to the handler, which either appends the new rows to mettingRooms and
 * refreshes the adapter, or rolls the page back and shows the error text. Tapping a row puts the
 * room's SpaceName and SpaceId in the result intent and finishes.
 */
package com.zalrevel.page.serve;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.MettingRoom.MettingRoom;
import framework.model.MettingRoom.MettingRoomResponse;
import framework.util.JsonUtil;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerMeetingRoomNameSelect extends BaseActivity implements View.OnClickListener {
	//分页显示数据
	private int currentPage = 1;
	/**
	 * Sent as Rows on every request, so the third load-more call asks for Page 3 in blocks of 10.
	 */
	private int pageSize = 10;
	private MyListView mlvMeetingRoomList;
	//适配器
	private ServerMettingAdpter adapter;
	//所有数据
	private List<MettingRoom> mettingRooms;
	/**
	 * Turns each outcome of the space-name query into a handler message: what 1 carries the room
	 * list and what 0 carries a message text, for a validation failure, a request failure or a
	 * non-zero response code.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag, String validateInfo) {
			sendHandlerMessage(0, validateInfo, handler);
		}
		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {
		}
		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag, Object responseObj) {
				// The raw response is a JSON string. Only code 0 counts as success, and the rows
				// are taken from the data object nested inside data.
				MettingRoomResponse response = (MettingRoomResponse) JsonUtil.jsonToObject((String)responseObj,MettingRoomResponse.class);
				if (response.getCode() == 0) {
					sendHandlerMessage(1, response.getData().getData(), handler);
				}else {
					sendHandlerMessage(0, response.getDescription(), handler);
				}
			
		}
		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}
	};
	/**
	 * Created with no Looper argument during activity construction, so it is bound to the main
	 * thread, where the list and adapter are changed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Both outcomes end the current load, so the list footer and the wait dialog are
			// cleared before branching.
			mlvMeetingRoomList.removeBottomView();
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				// The failed page is asked for again on the next load-more.
				currentPage--;
				showNotice(""+msg.obj);
				break;
			case 1:
				// Rows are appended rather than replacing the list, so earlier pages stay visible.
				// The adapter holds this same list object, which is why notifyDataSetChanged alone
				// shows the new rows.
				mettingRooms.addAll((List<MettingRoom>) msg.obj);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.server_meeting_room_select);
		initView();
		getMeetingRoomList();
	}
	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.meeting_room);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		mettingRooms = new ArrayList<>();
		mlvMeetingRoomList = (MyListView) findViewById(R.id.mlvMeetingRoomList);
		mlvMeetingRoomList.setLoadMoreListener(new MyListView.loadMoreListener() {
			@Override
			public void loadMoreData() {
				// When LoadStatus.isDeveloper is set, scrolling to the end neither advances the
				// page nor sends a request.
				if (!LoadStatus.isDeveloper) {
					currentPage++;
					getMeetingRoomList();
				}
			}
		});
		mlvMeetingRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mettingRooms directly, which is the list the adapter draws
				// from.
				String spaceName = mettingRooms.get(position).getSpaceName();
				String spaceId = mettingRooms.get(position).getSpaceId();
				Intent intent = new Intent();
				intent.putExtra("SpaceName", spaceName);
				intent.putExtra("SpaceId", spaceId);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		// initView runs before the first request in onCreate, so mettingRooms and the adapter
		// exist before any handler message can arrive.
		adapter = new ServerMettingAdpter(this, mettingRooms);
		mlvMeetingRoomList.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibBack:
			closePage();
			break;
		default:
			break;
		}
	}
	
	public void getMeetingRoomList(){
		// Each call sends the current value of currentPage, so load-more must increment it before
		// calling here, and a failure handled by the handler rolls it back. If page 1 fails,
		// currentPage drops to 0 and the next load-more asks for page 1 again.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<>();
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate,InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetSpaceNameList);
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		boolean isDeveloper = LoadStatus.isDeveloper;
	}
	
	/**
	 * Renders only the space name of each room. It reads the list it was given at construction, so
	 * rows added later to that list appear after notifyDataSetChanged.
	 */
	class ServerMettingAdpter extends BaseAdapter {
		private List<MettingRoom> rooms;
		private LayoutInflater inflater;
		public ServerMettingAdpter(Context context, List<MettingRoom> rooms) {
			this.rooms = rooms;
			inflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return rooms.size();
		}
		@Override
		public Object getItem(int position) {
			return rooms.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its holder in the view tag, so the layout is inflated and
			// searched only when no view is passed in.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.table_item_list, null);
				holder.tvSpaceName = (TextView) convertView.findViewById(R.id.tvSpaceName);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// A null entry skips setText, so the row keeps whatever text the recycled view held.
			if (rooms.get(position) != null) {
				MettingRoom room = rooms.get(position);
				holder.tvSpaceName.setText(room.getSpaceName());
			}
			return convertView;
		}

		class ViewHolder {
			private TextView tvSpaceName;
		}
	}
}
