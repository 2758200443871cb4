/*
 * Collects a star rating and a text review for an order, checks them, and submits them to the
 * order-comment service. On success it shows a confirmation and closes with RESULT_OK. The save
 * button runs check() and calls addComment() only if check() passes; addComment() opens a wait
 * dialog and posts a map built from the intent's SpaceId and OrderId extras. The service delegate
 * turns each outcome into a Handler message, 1 for success and 0 for an error text, so the result
 * is handled on the main thread, where the wait dialog is closed. The camera button opens a bottom
 * dialog that launches the camera or the gallery picker with request codes 1 and 2.
 */
package com.zalrevel.page.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zalrevel.page.R;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.util.VerificationUtils;

import framework.BaseActivity;
import framework.model.ResponseDataOfInt32;
import framework.util.DateUtil;
import framework.util.DipUtil;
import framework.util.JsonUtil;
import framework.util.LogUtil;
import framework.util.Screen;
import framework.widgets.MessageBox;
import framework.znet.InterfaceConfig;
import framework.znet.ServiceHelper;
import framework.znet.ZZAllService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineCommentFragment extends BaseActivity implements
		View.OnClickListener {

	private Button back;
	private Button save;
	private Button camera;
	private RatingBar score;
	private EditText comment;
	private String spaceId;
	private String orderId;
	
	/**
	 * This is the comment limit used by both the watcher and check(). The watcher warns at 201 or
	 * more characters, while check() refuses only text longer than 201, so exactly 201 characters
	 * warns but still saves.
	 */
	private final int MAX_LENGTH = 201;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_comment);
		initView();
	}

	private void initView() {
		back = (Button) findViewById(R.id.mine_appraise_back);
		save = (Button) findViewById(R.id.mine_appraise_save);
		score = (RatingBar) findViewById(R.id.mine_appraise_score);
		camera = (Button) findViewById(R.id.mine_appraise_camera);
		comment = (EditText) findViewById(R.id.mine_appraise_comment);
		comment.setMaxLines(MAX_LENGTH);
		comment.addTextChangedListener(textWatcher);
		back.setOnClickListener(this);
		camera.setOnClickListener(this);
		save.setOnClickListener(this);
	}
	
	// 限制输入字数
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// This only warns and does not trim the text, so over-length input stays in the field
			// until check() refuses it on save.
			if (comment.getText().toString().length() >= MAX_LENGTH) {
					showNotice(getString(R.string.space_your_evaluation_content_should_not_exceed_200_words));
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_appraise_back:
			closePage();
			break;
		case R.id.mine_appraise_save:
			if (check()) {
				addComment();
			}
			break;
		case R.id.mine_appraise_camera:

			// A new dialog is built on every tap, sized to the full screen width and 185 dp high.
			final BottomCameraDialog dialog = new BottomCameraDialog(this);
			dialog.setSize(Screen.getInstance().widthPixels,
					DipUtil.dipToPixels(185));
			dialog.setOnSelected(new BottomCameraDialog.OnSelectListener() {

				@Override
				public void onSelected(int mode, String str) {
					// Mode 1 opens the camera and 2 the gallery; any other mode does nothing.
					if (mode == 1) {
						takePic();
					} else if (mode == 2) {
						selectPic();
					}
				}
			});
			dialog.show();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns true only when a rating is chosen, the comment is not empty and it is at most 201
	 * characters long. The first failing test shows its notice and stops, so one tap shows at most
	 * one message; for example, a rating of 3 with empty text shows the fill-in notice and returns
	 * false.
	 */
	private boolean check() {
		boolean result = false;
		if (score.getRating() == 0) {
			showNotice(R.string.space_please_select_a_rating);
		} else if (VerificationUtils.isEmpty(comment.getText().toString())) {
			showNotice(R.string.space_a_review_of_the_fill_in_the_evaluation);
		} else if (comment.getText().length() > MAX_LENGTH) {
			showNotice(R.string.space_your_evaluation_content_should_not_exceed_200_words);
		} else {
			result = true;
		}
		return result;
	}

	private void takePic() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Request code 1 matches dialog mode 1; onActivityResult passes results only to the
		// superclass.
		startActivityForResult(intent, 1);
	}

	private void selectPic() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交评论
	 */
	private void addComment() {
		openWait(DefaultValue.LOADING);
		// The ids are re-read from the launching intent on each submit; if an extra is absent,
		// null is put into the map.
		if(getIntent()!=null){
			spaceId =getIntent().getStringExtra("SpaceId");
			orderId =getIntent().getStringExtra("OrderId");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("SpaceId", spaceId);
		map.put("OrderId", orderId);
		// getRating() returns a float, so three stars are put as the Float 3.0.
		map.put("Score", score.getRating());
		// This is the submit time from the device clock, with milliseconds.
		map.put("CommentTime", DateUtil.getString(new Date(), "yyyy-MM-dd HH:mm:ss.SSS"));
		// 评论内容按UTF-8重新编码
		try {
			// The text is encoded to UTF-8 bytes and decoded back. If either step throws, an empty
			// comment is sent instead of the submit failing.
			byte[] t_utf8 = comment.getText().toString().getBytes("UTF-8"); 
			String ut_utf8 = new String(t_utf8, "UTF-8");
			map.put("Comment", ut_utf8);
		} catch (Exception e) {
			map.put("Comment", "");
		}
		LogUtil.w(JsonUtil.objectToJson(map));
		// The reply arrives through serviceHelperDelegate; the wait opened above stays up until
		// the handler receives a message.
		ZZAllService.sharedInstance().serviceQueryByObj(map, serviceHelperDelegate, InterfaceConfig.HttpHelperTag.HTTPHelperTag_Orders_AddComment);
	}
	
	protected ResponseDataOfInt32 response;
	/**
	 * 数据返回的委托
	 */
	private ServiceHelper.ServiceHelperDelegate serviceHelperDelegate = new ServiceHelper.ServiceHelperDelegate() {

		@Override
		public void validateFailed(InterfaceConfig.HttpHelperTag type, String msg) {
			// Every failure path sends what=0 with a text, which the handler shows as a notice.
			sendHandlerMessage(0, msg, handler);
		}

		@Override
		public void gainDataSuccess(InterfaceConfig.HttpHelperTag type, Object response) {
			LogUtil.w(JsonUtil.objectToJson(response));
			// The reply is a JSON string parsed into the response field. Code 0 is treated as
			// success and passes the whole response; any other code passes only its description.
			MineCommentFragment.this.response = (ResponseDataOfInt32) JsonUtil
					.jsonToObject((String) response, ResponseDataOfInt32.class);
			if (MineCommentFragment.this.response.getCode()== 0) {
				sendHandlerMessage(1, MineCommentFragment.this.response, handler);
			} else {
				sendHandlerMessage(0, MineCommentFragment.this.response.getDescription(), handler);
			}
		}

		@Override
		public void gainDataStart(InterfaceConfig.HttpHelperTag type) {

		}

		@Override
		public void gainDataFailed(InterfaceConfig.HttpHelperTag type, String msg) {
			sendHandlerMessage(0, msg, handler);
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// This is closed for every message, so both success and failure end the wait started
			// in addComment().
			closeWaitOnUIThread();
			switch (msg.what) {
			case 0:
				// Appending to an empty string turns a null text into "null" instead of throwing.
				showNotice(msg.obj + "");
				break;
			case 1:
				commentSuccess();
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * 评论成功后的提示信息，点击确定后返回上一页
	 */
	private void commentSuccess() {
		final MessageBox messageBox = new MessageBox(this);
		messageBox.setMessage(getString(R.string.space_comment_on_success));
		messageBox.setType(1);
		messageBox.setSize(Screen.getInstance().widthPixels - 60,
				DipUtil.dipToPixels(120));
		messageBox.getOk().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The result is set before closing so the caller receives RESULT_OK on return.
				setResult(RESULT_OK);
				messageBox.dismiss();
				closePage();
			}
		});
		messageBox.show();
	}
	
	/**
	 * An InputFilter that caps the text by a weighted length, in which each character in the CJK
	 * range counts twice and any other character counts once.
	 */
	class MaxLengthFilter implements InputFilter {
		String regEx = "[\\u4e00-\\u9fa5]";
		Context context;
		int MAX_EN;

		public MaxLengthFilter(Context context, int maxEn) {
			this.context = context;
			MAX_EN = maxEn;
		}

		/**
		 * 中文字符按两个字符计算，超出上限时丢弃输入
		 */
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Both the whole of dest (including any range being replaced) and the whole of source
			// are weighed. For example, with MAX_EN 200, 150 ASCII characters already present plus
			// 30 typed Chinese characters weigh 150 + 60 = 210, so the entire insertion is dropped
			// rather than cut to fit.
			int destCount = dest.toString().length() + getChineseCount(dest.toString());
			int sourceCount = source.toString().length() + getChineseCount(source.toString());
			if (destCount + sourceCount > MAX_EN) {
				showNotice(getString(R.string.space_your_evaluation_content_should_not_exceed_200_words));
				source = "";
			}
			return source;
		}

		/**
		 * With this single-character pattern groupCount() is 0, so the inner loop runs once per
		 * match and the result is the number of matching characters. For example, "ab中文" gives 2.
		 */
		private int getChineseCount(String str) {
			int count = 0;
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(str);
			while (m.find()) {
				for (int i = 0; i <= m.groupCount(); i++) {
					count = count + 1;
				}
			}
			return count;
		}
	}
}
