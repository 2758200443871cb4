/*
 * Collects a rental-interest form, validates it and posts it to the feedback service. The form has
 * free text, name, phone and email fields, five spinner choices and a yes/no radio button. A
 * submit tap runs check, and only if it passes does it run submitFeedBack. That method opens a
 * wait indicator, builds a FeedbackModel with its question list and sends it with
 * serviceHelperDelegate as the callback. The delegate turns each outcome into a handler message
 * with what 0 (error text) or 1 (success). The handler closes the wait indicator, then shows the
 * notice or a success toast and closes the page.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.VerificationUtils;

import framework.BaseActivity;
import framework.model.FeedBack.FeedbackModel;
import framework.model.FeedBack.QuestionModel;
import framework.model.ResponseDataOfBoolean;
import framework.util.CheckUtil;
import framework.util.DateUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.widgets.Spinner;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 用户跟进
 * 
 */
public class FeedBackFragment extends BaseActivity implements View.OnClickListener {

	private Button leftBtn;
	private Spinner spaceName;
	private Spinner destCount;
	private Spinner job;
	private RadioButton yes;
	private Spinner spaceLike;
	private Spinner from;
	private EditText content;
	private EditText name;
	private EditText mobile;
	private EditText email;
	private Button submitBtn;
	
	/**
	 * Last parsed service reply, set in gainDataSuccess.
	 */
	protected ResponseDataOfBoolean response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_feedback);

		initView();
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.feedback_left);
		spaceName = (Spinner) findViewById(R.id.feedback_spaceName);
		destCount = (Spinner) findViewById(R.id.feedback_destNo);
		job = (Spinner) findViewById(R.id.feedback_job);
		yes = (RadioButton) findViewById(R.id.feedback_yes);
		spaceLike = (Spinner) findViewById(R.id.feedback_spaceliked);
		from = (Spinner) findViewById(R.id.feedback_from);
		content = (EditText) findViewById(R.id.feedback_content);
		name = (EditText) findViewById(R.id.feedback_userName);
		mobile = (EditText) findViewById(R.id.feedback_mobile);
		email = (EditText) findViewById(R.id.feedback_email);
		submitBtn = (Button) findViewById(R.id.feedback_submit);
		
		leftBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		
		spaceName.setData(getResources().getStringArray(R.array.feedback_hopeSpace));
		
		// Options "1" through "100": index i holds i + 1, so s[0] is "1" and s[99] is "100".
		String[] s = new String[100];
		
		for(int i = 0;i < s.length;i++){
			s[i] = (i + 1) + "";
		}
		
		destCount.setData(s);
		job.setData(getResources().getStringArray(R.array.feedback_industry));
		spaceLike.setData(getResources().getStringArray(R.array.feedback_prefer));
		from.setData(getResources().getStringArray(R.array.feedback_frome));
		
		// Asking the parent not to intercept lets drags inside the multi-line content field scroll
		// its text instead of the surrounding container. Returning false leaves the event to the
		// EditText's own handling.
		content.setOnTouchListener(new View.OnTouchListener() {  
		    @Override  
		    public boolean onTouch(View v, MotionEvent event) {  
		        v.getParent().requestDisallowInterceptTouchEvent(true);  
		        return false;  
		    }  
		}); 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_left:

			closePage();

			break;

		case R.id.feedback_submit:
			if(check()){
				submitFeedBack();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tests fields in a fixed order and stops at the first failure, so only one notice shows per
	 * tap. For example, filled content with an empty name reports only the name, even if phone and
	 * email are also empty. Each text field is checked for emptiness before its format, and the
	 * method returns true only when every test passes.
	 */
	private boolean check() {
		boolean isSuccess = false;
		
		if(VerificationUtils.isEmpty(content.getText().toString())){
			showNotice(R.string.feedback_please_input_content);
		}else if(VerificationUtils.isEmpty(name.getText().toString())){
			showNotice(R.string.feedback_please_input_checkname);
		}else if(!CheckUtil.isName(name.getText().toString())){
			showNotice(R.string.feedback_please_input_correct_checkname);
		}else if(VerificationUtils.isEmpty(mobile.getText().toString())){
			showNotice(R.string.feedback_please_input_phone_number);
		}else if(!CheckUtil.isMobile(mobile.getText().toString())){
			showNotice(R.string.feedback_please_input_correct_phone_number);
		}else if(VerificationUtils.isEmpty(email.getText().toString())){
			showNotice(R.string.feedback_please_input_email);
		}else if(!CheckUtil.isEmail(email.getText().toString())){
			showNotice(R.string.feedback_please_input_correct_email);
		}else if (TextUtils.isEmpty(spaceName.getSelected())) {
			showNotice(R.string.feedback_please_choose_the_space_you_want_to_rent);
		} else if (TextUtils.isEmpty(destCount.getSelected())) {
			showNotice(R.string.feedback_choose_the_number_of_tables_you_wish_to_rent);
		} else if (TextUtils.isEmpty(job.getSelected())) {
			showNotice(R.string.feedback_choose_the_industry_you_belong);
		} else if (TextUtils.isEmpty(spaceLike.getSelected())) {
			showNotice(R.string.feedback_choose_the_space_that_you_are_inclined_to);
		} else if (TextUtils.isEmpty(from.getSelected())) {
			showNotice(R.string.feedback_choose_where_you_know_zalrevel);
		}else{
			isSuccess = true;
		}
		
		return isSuccess;
	}

	private void submitFeedBack() {

		openWait(DefaultValue.LOADING);

		FeedbackModel feedbackModel = new FeedbackModel();
		feedbackModel.setContent(content.getText().toString());
		feedbackModel.setName(name.getText().toString());
		feedbackModel.setPhone(mobile.getText().toString());
		// Birthday is not taken from the form; every submission sends the same constant date,
		// reformatted with time and millisecond parts.
		feedbackModel.setBirthday(DateUtil.getString(DateUtil.getDate("2015-01-01"), "yyyy-MM-dd HH:mm:ss.SSS"));
		feedbackModel.setEmail(email.getText().toString());

		// Each answer is tagged with a question key q1 to q6. The list is built in the order q1,
		// q2, q3, q5, q4, q6, and the yes/no answer is sent as the string "true" or "false".
		List<QuestionModel> quests = new ArrayList<QuestionModel>();

		QuestionModel spaceNameQuestion = new QuestionModel();
		spaceNameQuestion.setAnswer(spaceName.getSelected());
		spaceNameQuestion.setQuestion("q1");
		quests.add(spaceNameQuestion);

		QuestionModel destCountQuestion = new QuestionModel();
		destCountQuestion.setAnswer(destCount.getSelected());
		destCountQuestion.setQuestion("q2");
		quests.add(destCountQuestion);

		QuestionModel jobQuestion = new QuestionModel();
		jobQuestion.setAnswer(job.getSelected());
		jobQuestion.setQuestion("q3");
		quests.add(jobQuestion);

		QuestionModel spaceLikeQuestion = new QuestionModel();
		spaceLikeQuestion.setAnswer(spaceLike.getSelected());
		spaceLikeQuestion.setQuestion("q5");
		quests.add(spaceLikeQuestion);

		QuestionModel yesQuestion = new QuestionModel();
		if (yes.isChecked()) {
			yesQuestion.setAnswer("true");
		} else {
			yesQuestion.setAnswer("false");
		}
		yesQuestion.setQuestion("q4");
		quests.add(yesQuestion);

		QuestionModel fromQuestion = new QuestionModel();
		fromQuestion.setAnswer(from.getSelected());
		fromQuestion.setQuestion("q6");
		quests.add(fromQuestion);

		feedbackModel.setQues(quests);

		LogUtil.w(JsonUtil.objectToJson(feedbackModel));
		
		
		// The tag selects the feedback endpoint. The result comes back through
		// serviceHelperDelegate, and the wait indicator opened above stays up until the handler
		// closes it.
		ZZAllService.sharedInstance().serviceQueryByObj(feedbackModel, serviceHelperDelegate,InterfaceConfig.HttpHelperTag.HTTPHelperTag_ZZURL_FeedBack_Add);

	}

	/**
	 * Callbacks for the submit request. None of them touches views; each hands its result to
	 * handler through sendHandlerMessage, so the UI work runs on the handler's thread.
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {
		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag tag) {

		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag tag,Object responseObj) {
			response = (ResponseDataOfBoolean) JsonUtil.jsonToObject((String) responseObj,ResponseDataOfBoolean.class);

			LogUtil.w(JsonUtil.objectToJson(response));
			
			// A code of 0 counts as success and sends what 1. Any other code sends what 0 with the
			// server's description as the notice text. The handler does not read the boolean
			// passed with what 1.
			if(response.getCode() == 0){
				sendHandlerMessage(1, response.isData(), handler);
			}else{
				sendHandlerMessage(0, response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag tag, String errorInfo) {

			sendHandlerMessage(0, errorInfo, handler);
		}

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag tag,String validateInfo) {
			LogUtil.w("validateFailed");
			sendHandlerMessage(0, validateInfo, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			closeWait();

			switch (msg.what) {
			// 错误提示
			case 0:
				showNotice(msg.obj + "");
				break;
			case 1:
				Toast.makeText(FeedBackFragment.this, R.string.feedback_submitted_success, Toast.LENGTH_LONG).show();
				
				closePage();
				break;
			default:
				break;
			}
		}
	};

}
