/*
 * Collects a visit appointment for an office space and submits it to the backend. onCreate binds
 * the views and fills the address from the "SpaceName" intent extra. Taps open a date picker or a
 * team-size list, and submit runs check() and then spacesVisit(), which shows a wait dialog and
 * sends a CreateVisitAppointmentModel. The service delegate turns each reply into a message for
 * handler, which closes the wait dialog and shows either an error notice or a success box whose OK
 * closes the page. A layout listener on the root view hides the bottom bar while the root shrinks.
 */
package com.zalrevel.page.space;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.LoadStatus;
import com.zalrevel.page.util.VerificationUtils;
import com.zalrevel.page.view.MyEditText;

import framework.BaseActivity;
import framework.model.ResponseDataOfBoolean;
import framework.model.Spaces.CreateVisitAppointmentModel;
import framework.util.CheckUtil;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.Screen;
import framework.ware.DateBox;
import framework.widgets.MessageBox;
import framework.widgets.SimpleListDialog;
import framework.widgets.SimpleListDialogAdapter;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.List;

/**
 * Registers itself as the click listener for back, the two picker rows and submit, and as the
 * layout-change listener for the root view.
 */
public class SpaceVisitFragment extends BaseActivity implements View.OnClickListener, View.OnLayoutChangeListener {

	private LinearLayout llVisitBottom; // 底部布局隐藏
	private View activityRootView;
	private TextView tvVisitOfficeAddress;// 办公地址
	private EditText etVisitTlePhone;// 电话
	private EditText etVisitName;// 客户名称
	private EditText etVisitIndustry; // 行业
	private Button btVisitSubmint; // 提交
	private TextView tvVisitExpectedTime;// 预约时间
	private DateBox dateBox;
	private EditText etVisitOtherContent; // 其他要求
	private TextView tvVisitTeamNum;// 预约团队人数
	/**
	 * The delegate callbacks only post messages: what 0 carries an error string and what 1 carries
	 * the parsed success response, so all view work happens in handler.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag httpHelperTag, String message) {
			sendHandlerMessage(0, message, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag httpHelperTag, Object obj) {
			switch (httpHelperTag) {
			case HTTPHelperTag_AddCustomOfficeInfo:// 添加
				// The reply arrives as JSON text. Code 0 counts as success, and any other code
				// sends its description on as an error.
				String data = (String) obj;
				ResponseDataOfBoolean result = (ResponseDataOfBoolean) JsonUtil.jsonToObject(data, ResponseDataOfBoolean.class);
				if (result.getCode() == 0) {
					sendHandlerMessage(1, result, handler);
				} else {
					sendHandlerMessage(0, result.getDescription(), handler);
				}
				break;
			default:
				break;
			}
		}

		// No action is needed here because spacesVisit has already opened the wait dialog.
		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {
			sendHandlerMessage(0, errorInfo, handler);
		}

	};

	/**
	 * Created while the activity is constructed, so the no-argument constructor binds it to the
	 * main thread's looper and lets the network callbacks update views through it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() { // 请求结果的处理
		public void handleMessage(android.os.Message msg) {
			// Runs first for every message, so the wait dialog opened in spacesVisit is closed
			// after both a reply and a failure.
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				showNotice("" + msg.obj);
				break;
			case 1:
				// On success, the box's OK button dismisses it and closes the page.
				ResponseDataOfBoolean obj = (ResponseDataOfBoolean) msg.obj;
				showMessageBox(obj.getDescription());
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_visit);
		initView();
		initEvn();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.reserve_office);
		findViewById(R.id.ibNext).setVisibility(View.GONE);

		// The root view is watched for layout changes from onResume on, which drives the
		// visibility of llVisitBottom.
		activityRootView = findViewById(R.id.root_layout);
		findViewById(R.id.rlVisitExpectedTime).setOnClickListener(this);
		findViewById(R.id.rlVisitTeamNum).setOnClickListener(this);

		tvVisitOfficeAddress = (TextView) findViewById(R.id.tvVisitOfficeAddress);
		etVisitTlePhone = (EditText) findViewById(R.id.etVisitTlePhone);
		etVisitName = (EditText) findViewById(R.id.etVisitName);
		etVisitIndustry = (EditText) findViewById(R.id.etVisitIndustry);
		tvVisitExpectedTime = (TextView) findViewById(R.id.tvVisitExpectedTime);
		tvVisitTeamNum = (TextView) findViewById(R.id.tvVisitTeamNum);
		etVisitOtherContent = (MyEditText) findViewById(R.id.etVisitOtherContent);

		llVisitBottom = (LinearLayout) findViewById(R.id.llVisitBottom);
		btVisitSubmint = (Button) findViewById(R.id.btVisitSubmint);
		btVisitSubmint.setOnClickListener(this);
	}

	private void initEvn() {
		String spaceName = getIntent().getStringExtra("SpaceName");
		// The address is only shown here and is sent back unchanged as the office address in
		// spacesVisit.
		tvVisitOfficeAddress.setText(spaceName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added again on each resume.
		activityRootView.addOnLayoutChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlVisitExpectedTime:
			// The static flag is set before each picker is built. The current text is passed in as
			// the starting value.
			DateBox.isBeforeEnable = true;
			dateBox = new DateBox(this, tvVisitExpectedTime.getText().toString());
			dateBox.setOnSelectedListener(new DateBox.onSelected() {
				@Override
				public void onSelected(String date) {
					tvVisitExpectedTime.setText(date);
				}
			});
			dateBox.show();
			break;
		case R.id.rlVisitTeamNum:
			selectTeamNumDialog(DefaultValue.teamNumList);
			break;
		case R.id.btVisitSubmint:
			// When LoadStatus.isDeveloper is set, validation and the request are skipped and the
			// success box is shown directly, so its OK still closes the page.
			if (!LoadStatus.isDeveloper) {
				if (check()) {
					spacesVisit();
				}
			} else {
				showMessageBox(getString(R.string.reserve_ou_have_made_an_appointment_to_succeed_if_you_have_any_questions_please_consult) + "400-000-0000");
			}
			break;
		case R.id.ibBack:
			closePage();
			break;
		default:
			break;
		}
	}

	/**
	 * Each list position maps straight to the text shown, and the chosen string is copied into
	 * tvVisitTeamNum before the dialog closes.
	 */
	private void selectTeamNumDialog(final List<String> list) {
		final SimpleListDialog mSimpleListDialog = new SimpleListDialog(this);
		mSimpleListDialog.setAdapter(new SimpleListDialogAdapter(this, list));
		mSimpleListDialog.setOnSimpleListItemClickListener(new SimpleListDialog.onSimpleListItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tvVisitTeamNum.setText(list.get(position));
				mSimpleListDialog.dismiss();
			}
		});
		mSimpleListDialog.show();
	}

	/**
	 * 预约之前的验证
	 * 
	 * @return 全部输入有效时为 true
	 */
	private boolean check() {
		if (VerificationUtils.isEmpty(etVisitTlePhone.getText().toString())) {
			showNotice(R.string.reserve_please_input_phone_number);
			return false;
		} else if (!VerificationUtils.isMobileNO(etVisitTlePhone.getText().toString())) {
			showNotice(R.string.reserve_please_input_phone_correct_number);
			return false;
		}

		if (VerificationUtils.isEmpty(etVisitName.getText().toString())) {
			showNotice(R.string.reserve_please_input_checkname);
			return false;
		} else if (!CheckUtil.isName(etVisitName.getText().toString())) {
			showNotice(R.string.reserve_please_select_correct_checkname);
			return false;
		}

		if (TextUtils.isEmpty(etVisitIndustry.getText())) {// 输入行业
			showNotice(R.string.visit_please_input_Industry);
			return false;
		}

		if (TextUtils.isEmpty(tvVisitExpectedTime.getText())) {
			showNotice(R.string.reserve_please_select_time);
			return false;
		}
		return true;
	}

	/**
	 * 参观
	 */
	private void spacesVisit() {
		// Opened before the request is built; handler closes it for every outcome.
		openWait(DefaultValue.LOADING);
		CreateVisitAppointmentModel visitAppointModel = new CreateVisitAppointmentModel();
		visitAppointModel.setOfficeAddress(tvVisitOfficeAddress.getText().toString());
		visitAppointModel.setTelPhone(etVisitTlePhone.getText().toString());
		visitAppointModel.setName(etVisitName.getText().toString());
		visitAppointModel.setExpectedTme(tvVisitExpectedTime.getText().toString());
		visitAppointModel.setIndustry(etVisitIndustry.getText().toString());
		visitAppointModel.setTeamNmber(tvVisitTeamNum.getText().toString());
		visitAppointModel.setOtherSpplements(etVisitOtherContent.getText().toString());
		// The reply comes back through serviceHelperDelegate under
		// HTTPHelperTag_AddCustomOfficeInfo, the only tag its gainDataSuccess handles.
		ZZAllService.sharedInstance().serviceQueryByObj(visitAppointModel, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_AddCustomOfficeInfo);

	}

	private void showMessageBox(String message) {
		final MessageBox messageBox = new MessageBox(this);
		messageBox.setMessage(message);
		messageBox.setType(1);
		// The width is the screen width minus 60 pixels, and the height is 120 dp converted to
		// pixels.
		messageBox.setSize(Screen.getInstance().widthPixels - 60, DipUtil.dipToPixels(120f));
		messageBox.getOk().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				messageBox.dismiss();
				// Dismissing also closes the page, so the success box ends the flow.
				closePage();
			}
		});
		messageBox.show();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// If the bottom edge moves up, for example from 1920 to 1100 when the soft keyboard takes
		// space, the bar is hidden. Moving back down shows it again, and an unchanged bottom
		// leaves it as it is. INVISIBLE keeps the bar's space in the layout.
		if (oldBottom > bottom) { // 隐藏
			llVisitBottom.setVisibility(View.INVISIBLE);
		} else if (oldBottom < bottom) { // 显示
			llVisitBottom.setVisibility(View.VISIBLE);
		}
	}
}
