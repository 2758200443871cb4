/*
 * Lets a user pick cells of one space for a rental period and order them. The screen is built from
 * the space and cell-group objects in the launching intent. Once both a start date and a month
 * count are chosen, in either order, refreshCellList sets endDate and fetches the first page of
 * cells, and scrolling fetches further pages. The pay button gathers the selected cells and sends
 * one order request. Every reply goes through serviceHelperDelegate, which posts numbered messages
 * to handler, so list and navigation changes happen in handleMessage.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.login.LoginFragment;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.view.Spinner;
import com.zalrevel.page.ware.SpaceLocationAdapter;

import framework.BaseActivity;
import framework.listview.MyListView;
import framework.model.Cart.AddToCartModel;
import framework.model.Cart.ResponseDataOfIEnumerableOfCarItemModel;
import framework.model.Orders.ResponseDataOfOrderViewInfo;
import framework.model.ResponseDataOfInt32;
import framework.model.Spaces.ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;
import framework.model.Spaces.SpaceCellModel;
import framework.model.Spaces.SpaceCellsGroup;
import framework.model.Users.UserLoginViewModel;
import framework.util.DateUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.ware.DateBox;
import framework.widgets.SimpleListDialog;
import framework.widgets.SimpleListDialogAdapter;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
* @Description: 空间规格
*
*/
@SuppressLint("SimpleDateFormat")
public class SpaceLocationFragment extends BaseActivity implements View.OnClickListener{

	private Button back;   			//返回按钮--规格页面
	/**
	 * Space passed in by the launching intent; its data gives the title, the space id sent with
	 * every cell query and the list of cell type codes offered by the type dialog.
	 */
	private ResponseDataOfSpaceViewInfo response_spaceView;
	
	private TextView spaceName,spaceType,dateBegin;
	private Spinner feedbackMonths;
	/**
	 * Rental length taken from the spinner; 0 means none chosen yet, which holds back the reload
	 * after a date pick and blocks the pay button.
	 */
	private int months=0;
	private MyListView listView;
	protected ResponseDataOfIEnumerableOfCarItemModel carItemModel;
	private SpaceLocationAdapter adapter;
	/**
	 * Cells shown in the list, handed to the adapter by reference, so every change here must be
	 * followed by notifyDataSetChanged; pages are appended and refreshCellList empties it.
	 */
	private List<SpaceCellModel> dataList;
	private DateBox box;
	private Button advance;
	private RelativeLayout pic,dateBeginView;
	/**
	 * currentPage is the 1-based page last requested; failed or empty replies step it back by one.
	 */
	private int currentPage = 1, pageSize = 10;
	private ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel response_spaceCell;
	private ResponseDataOfOrderViewInfo orderViewInfo;
	/**
	 * Cells marked selected at the moment the pay button is pressed, rebuilt by initPayData on
	 * each press.
	 */
	private ArrayList<SpaceCellModel> pays;
	private int day;
	/**
	 * Last rental day as yyyy-MM-dd, written only by refreshCellList, so it stays null until the
	 * first refresh.
	 */
	private String endDate;
	/**
	 * Set when the order page is opened and cleared when the picture page is opened; onRestart
	 * reloads the list only while it is true.
	 */
	private boolean isOrderPay=false;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_space_location);
		
		// initData must run first because initView builds the adapter around dataList.
		initData();
		initView();
	}
	
	private void initData(){
		dataList = new ArrayList<SpaceCellModel>();
		pays = new ArrayList<SpaceCellModel>();
	}

	private void initView() {
		pic =(RelativeLayout) findViewById(R.id.spaceLocation_pic);
		dateBeginView = (RelativeLayout) findViewById(R.id.spaceLocation_dateBeginView);
		pic.setOnClickListener(this);
		dateBeginView.setOnClickListener(this);
		feedbackMonths = (Spinner) findViewById(R.id.feedbackMonths);
		feedbackMonths.setData(getResources().getStringArray(R.array.months));
		feedbackMonths.setOnSelectedMonthListener(new Spinner.onMonthSelected() {
			
			@Override
			public void onSelected(String data) {
				// Drops the last two characters of the label and parses the rest, so a label such
				// as "12" followed by a two-character unit gives 12; any other shape makes
				// parseInt throw.
				String s = data.substring(0, data.length() - 2);
				months = Integer.parseInt(s);
				String startDate=dateBegin.getText().toString();
				// Reloads only once a start date exists; the date picker callback covers the
				// opposite order of choices.
				if(!VerificationUtils.isEmpty(startDate)){
					refreshCellList();
				}
			}
		});
	
		
		back = (Button) findViewById(R.id.spaceLocation_back);
		advance = (Button) findViewById(R.id.spaceLocation_advance);
		back.setOnClickListener(this);
		advance.setOnClickListener(this);
		spaceName = (TextView) findViewById(R.id.spaceLocation_spaceName);
		spaceType = (TextView) findViewById(R.id.spaceLocation_spaceType);
		dateBegin = (TextView) findViewById(R.id.spaceLocation_dateBegin);
		// Both intent extras are dereferenced without a null check, so the launching page must
		// supply them.
		response_spaceView = (ResponseDataOfSpaceViewInfo) getIntent().getSerializableExtra(
				"ResponseDataOfSpaceViewInfo");
		spaceName.setText(response_spaceView.getData().getName());
		
		SpaceCellsGroup model =(SpaceCellsGroup) getIntent().getSerializableExtra("SpaceCellsGroup");
		// The label set here is turned back into a code by getSpaceCellTypeDesc for each cell
		// query, so it has to be a label SpaceDict produces.
		spaceType.setText(SpaceDict.getSpaceCellType(model.getSpaceCellType()));
		spaceType.setOnClickListener(this);

		listView = (MyListView) findViewById(R.id.location_cell_list);
		listView.setLoadMoreListener(new MyListView.loadMoreListener() {
			@Override
			public void loadMoreData() {
				// Paging is skipped while LoadStatus.isDeveloper is set.
				if(!LoadStatus.isDeveloper){
					currentPage++;
					getSpaceCells();
				}	
			}
		});

		adapter = new SpaceLocationAdapter(this, dataList);
		listView.setAdapter(adapter);
		// The footer starts hidden; handler hides it again after every reply.
		listView.removeBottomView();
	}

	/**
	 * Adds months calendar months to start and formats the day before. Calendar clamps to short
	 * months, so 2027-01-31 with 1 gives 2027-02-28, and the result is 2027-02-27.
	 */
	public static String getNextMonthEnd(int months,String start) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar lastDate = Calendar.getInstance();
		lastDate.setTime(DateUtil.getDate(start));
		lastDate.add(Calendar.MONTH, months);
		// The period ends the day before the same date months later, e.g. 2027-05-10 and 1 gives
		// 2027-06-09.
		lastDate.add(Calendar.DATE, -1);
		return sdf.format(lastDate.getTime());
	}	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spaceLocation_back:			//返回按钮
			closePage();
			break;
		case R.id.spaceLocation_spaceType:		//空间类型
			// Offers every cell type the space has, not only the one passed in the intent.
			showSpaceTypeDialog(response_spaceView.getData().getSpaceCellType());
			break;

		case R.id.spaceLocation_dateBeginView:	//选择开始时间
			DateBox.isBeforeEnable=false;
			box = new DateBox(this,dateBegin.getText().toString());
			box.setOnSelectedListener(new DateBox.onSelected() {

				@Override
				public void onSelected(String date) {
					dateBegin.setText(date);	
					// changeDate records only the day of month; the reload waits for a month
					// count, like the spinner callback waits for a date.
					changeDate(date);
					if(months!=0){
						refreshCellList();
					}
				}
			});
			box.show();
			break;
			
		case R.id.spaceLocation_pic:			//查看空间图片
			// Clearing the flag means that returning from the picture page keeps the current list
			// and selections.
			isOrderPay=false;
			Bundle bundle = new Bundle();
			bundle.putSerializable("ResponseDataOfSpaceViewInfo",response_spaceView);
			toPage(SpaceLocationPic.class,bundle);
			break;
			
		case R.id.spaceLocation_advance:		//立即支付
			// Login is checked before any validation, so a user who is not logged in goes straight
			// to LoginFragment.
			if(getLoginUser()==null){
				toPage(LoginFragment.class);
				break;
			}
			initPayData();
			if(TextUtils.isEmpty(dateBegin.getText())){
				showNotice(R.string.please_select_start_date);
				break;
			}
			if(months==0){
				showNotice(getString(R.string.please_select_end_date));
				break;
			}
			if(pays.size()!=0){
				addToImmediately(pays);
				// The button stays disabled until handler gets message 0, which covers every
				// failure, or until onRestart, so a second order cannot be sent while one is
				// pending.
				advance.setClickable(false);
			}else{
				showNotice(R.string.please_choose_the_space_to_pay);
			}
				
			break;
		
		}
	}
	/**
	 * Takes the third dash-separated part, e.g. 2027-05-10 gives 10; a string without two dashes
	 * throws.
	 */
	private void changeDate(String dateString) {
		day = Integer.parseInt(dateString.split("-")[2]);
	}
	/**
	 * @Description:立即支付
	 */
	private void addToImmediately(ArrayList<SpaceCellModel> payLists) {
		// Builds one map per selected cell from revertObj, so every cell shares the same start
		// date, endDate and month count; the list goes under the key cart and the reply returns
		// tagged HTTPHelperTag_Orders_Add.
		HashMap<String,Object> map=new HashMap<String,Object>();
		ArrayList<Map<String,Object>> cartList= new ArrayList<Map<String, Object>>();
		ArrayList<AddToCartModel> array=new ArrayList<AddToCartModel>();
		for(int i=0;i<payLists.size();i++){
			array.add(revertObj(payLists.get(i)));
			Map<String,Object> m= new HashMap<String,Object>();
			m.put("RentEndTime", array.get(i).getRentEndTime());
			m.put("RentStartTime", array.get(i).getRentStartTime());
			m.put("SpaceCellId", array.get(i).getSpaceCellId());
			m.put("PriceUnit", array.get(i).getPriceUnit());
			m.put("CartId", array.get(i).getCartId());
			m.put("MonthNum", months);
			cartList.add(m);
		}
		map.put("cart", cartList);
		ZZAllService.sharedInstance().serviceQueryByObj(map,serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_Add);
	
	}
	private AddToCartModel revertObj(SpaceCellModel spaceCellModel) {
		// Both dates get a midnight time appended, e.g. 2027-05-10 becomes 2027-05-10
		// 00:00:00.000, and the price unit is the day string resource.
		AddToCartModel addToCartModel=new AddToCartModel();
		addToCartModel.setRentEndTime(endDate+" 00:00:00.000");
		addToCartModel.setRentStartTime(dateBegin.getText().toString()+" 00:00:00.000");
		addToCartModel.setSpaceCellId(spaceCellModel.getSpaceCellId());
		addToCartModel.setPriceUnit(getString(R.string.day));
		return addToCartModel;
	}
	/**
	 * @Description:刷新列表
	 */
	private void refreshCellList(){
		// Clearing and notifying first removes the old cells from view while the new first page
		// loads.
		dataList.clear();
		adapter.notifyDataSetChanged();
		currentPage = 1;
		// endDate must be recomputed here because both getSpaceCells and revertObj read it; it
		// depends on months and the start date together.
		endDate=getNextMonthEnd(months,dateBegin.getText().toString());
		getSpaceCells();
	}

	/**
	 * @Description: 空间类型
	 * @param array
	 */
	private void showSpaceTypeDialog(List<String> array) {
		// Type codes arrive as strings and are parsed before lookup; newList keeps their order so
		// a clicked position maps straight to its label.
		final List<String> newList=new ArrayList<String>();
		for(int i=0;i<array.size();i++){
			newList.add(SpaceDict.getSpaceCellType(Integer.valueOf(array.get(i))));
		}
		final SimpleListDialog mSimpleListDialog = new SimpleListDialog(this);
		mSimpleListDialog.setAdapter(new SimpleListDialogAdapter(this, newList));
		mSimpleListDialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {

			@Override
			public void onItemClick(int position) {
				spaceType.setText(newList.get(position));
				// Reloads only when both parts of the period are set, because endDate needs both.
				if(months>0&&!TextUtils.isEmpty(dateBegin.getText())){
					refreshCellList();
				}
				mSimpleListDialog.dismiss();
			}
		});
 
		mSimpleListDialog.show();
	}
	/**
	 * @Description:	获取选择的空间
	 */
	private void initPayData() {
		// Collects cells whose selected flag is true; a null flag counts as unselected.
		pays.clear();
		for (int i = 0; i < dataList.size(); ++i) {
			if (dataList.get(i).getIsSelected()!=null&&dataList.get(i).getIsSelected()) {
				pays.add(dataList.get(i));
			}
		}
	
	}

	/**
	 * After a cart add succeeds, removes the selected cells. Removal happens on a copy while the
	 * original is walked, so the list being iterated never changes; dataList is then refilled in
	 * place so the adapter keeps the same list object.
	 */
	private void initCellData() {
		List<SpaceCellModel> newDataList = new ArrayList<SpaceCellModel>();
		newDataList.addAll(dataList);
		for (int i = 0; i < dataList.size(); ++i) {
			if (dataList.get(i).getIsSelected()!=null&&dataList.get(i).getIsSelected()) {
				newDataList.remove(dataList.get(i));
			}
		}
		dataList.clear();
		dataList.addAll(newDataList);
	}
	
	/**
	 * 获取空间规格
	 */
	private void getSpaceCells() {
		// The wait dialog opened here is closed by handler on every reply, success or failure.
		openWait(DefaultValue.LOADING);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Page", currentPage);
		map.put("Rows", pageSize);
		map.put("SortProperty", "Name");
		map.put("SortDirection", "asc");
		map.put("SpaceId", response_spaceView.getData().getSpaceId());
		map.put("SpaceCellType", SpaceDict.getSpaceCellTypeDesc(spaceType.getText().toString()));
		map.put("StartTime", dateBegin.getText().toString());
		map.put("EndTime", endDate);
		LogUtil.w(JsonUtil.objectToJson(map));
		ZZAllService.sharedInstance().serviceQueryByObj(map,serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetSpaceCell);
	}
	
	
	/**
	 * Parses each reply by its tag and forwards the outcome to handler by message code: 0 error
	 * text, 1 cell page, 2 and 3 cart-add result, 4 created order.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag httpHelperTag, String desc) {
			// Validation failures of the cart-list request are dropped; every other tag shows the
			// error text.
			if(httpHelperTag!=InterfaceConfig.HttpHelperTag.HTTPHelperTag_Cart_GetCartList)
			sendHandlerMessage(0, desc, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag httpHelperTag, Object obj) {
			switch (httpHelperTag) {
			case HTTPHelperTag_GetSpaceCell:
				response_spaceCell = (ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel) JsonUtil.jsonToObject((String) obj,
						ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel.class);
				LogUtil.w(JsonUtil.objectToJson(response_spaceCell));
				if (response_spaceCell.getCode() == 0) {
					sendHandlerMessage(1, response_spaceCell, handler);
				} else {
					// The failed page is asked for again on the next load-more.
					currentPage--;
					sendHandlerMessage(0, response_spaceCell.getDescription(), handler);
				}
				break;
			case HTTPHelperTag_Cart_Add:
				ResponseDataOfInt32 responseDataOfInt32=(ResponseDataOfInt32)JsonUtil.jsonToObject((String)obj, ResponseDataOfInt32.class);
				LogUtil.w(JsonUtil.objectToJson(responseDataOfInt32));
				if(responseDataOfInt32.getCode()==0){
					// The returned number is sent as a string, though handler case 2 does not read
					// it.
					sendHandlerMessage(2, responseDataOfInt32.getData() + "", handler);
				}else{
					sendHandlerMessage(3, responseDataOfInt32.getDescription() + "", handler);
				}
				break;
				
			case HTTPHelperTag_Orders_Add:
				orderViewInfo=(ResponseDataOfOrderViewInfo)JsonUtil.jsonToObject((String)obj,ResponseDataOfOrderViewInfo.class);
				if(orderViewInfo.getCode()==0){
					sendHandlerMessage(4, orderViewInfo, handler);
				}else{
					sendHandlerMessage(0, orderViewInfo.getDescription(), handler);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag httpHelperTag) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag httpHelperTag, String desc) {
			if (httpHelperTag == InterfaceConfig.HttpHelperTag.HTTPHelperTag_GetSpaceCell) {
				// Only the cell query is paged, so only its page counter is rolled back.
				currentPage--;
			}
			sendHandlerMessage(0, desc, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message closes the wait dialog and, at the end, hides the list footer.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice(""+msg.obj);
				advance.setClickable(true);
				break;
			case 1:// 空间规格列表
				// Reads this reply's page from msg.obj rather than the field set in gainDataSuccess.
				List<SpaceCellModel> data = ((ResponseDataOfPagingResultOfIEnumerableOfSpaceCellModel) msg.obj).getData().getData();
				if (data.size() > 0) {
					dataList.addAll(data);
					adapter.notifyDataSetChanged();
				} else {
					// An empty first page means no cells fit the period. An empty later page means
					// the end was reached, so the page is rolled back and the next load-more asks
					// for it again.
					if (currentPage == 1 && data.size() == 0) {
						adapter.notifyDataSetChanged();
						showNotice(R.string.space_location_text9);
					} else if(currentPage > 1 && data.size() == 0){
						currentPage--;
						showNotice(R.string.unpay_not_new_data);
					}
					
				}
				break;

			case 2:
				initCellData();
				adapter.notifyDataSetChanged();
				showNotice(R.string.add_success);
				break;
			case 3:
				showNotice(msg.obj+"");
				break;
				
			case 4:
				Bundle bundle = new Bundle();
				// The created order is passed on under the key pays.
				bundle.putSerializable("pays", (ResponseDataOfOrderViewInfo)msg.obj);
				if(getLoginUser()!=null){
					UserLoginViewModel model=getLoginUser();
					isOrderPay=true;
					// Group accounts go to the company order page, other accounts to the personal
					// one.
					if(model.isIsGroup()){
						toPage(SpaceSubmitOrderCompany.class,bundle);
					}else{
						toPage(SpaceSubmitOrdersPersonal.class,bundle);
					}
				}
				break;

			default:
				break;
			}
			listView.removeBottomView();
		}
	};

	@Override
	protected void onRestart() {
		super.onRestart();
		// After an order page the list is fetched again from page 1 for the same period; the pay
		// button is re-enabled in every case.
		if(isOrderPay){
			refreshCellList();
		}
		advance.setClickable(true);
	}
	
	
}
