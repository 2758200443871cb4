/*
 * Shows one colleague's details and offers call, text, email and chat shortcuts for them. initEvn
 * takes an Employee from the intent extra "employee" and copies its head portrait, name, position,
 * department, phone, email and QQ fields into the views that initView found. Each shortcut in
 * onClick reads its target from the displayed text rather than from the Employee. When the extra
 * is missing, the shortcuts therefore use whatever text the layout supplies.
 */
package com.zalrevel.page.serve;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Employee;

import framework.BaseActivity;

/**
 * 同事信息
 *
 */
public class ServerEmployeeDetails extends BaseActivity implements View.OnClickListener {

	/**
	 * initView must run first, because initEvn fills the views it looks up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_server_employee_details);
		initView();
		initEvn();
	}

	private void initView() {
		findViewById(R.id.ibBack).setOnClickListener(this);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.my_colleagues);
		findViewById(R.id.ibNext).setVisibility(View.GONE);
		findViewById(R.id.ibEmpPhone).setOnClickListener(this);
		findViewById(R.id.ibEmpMessage).setOnClickListener(this);
		findViewById(R.id.ibEmpEmail).setOnClickListener(this);
		findViewById(R.id.ibQQ).setOnClickListener(this);
		ivHeadPortrait = (ImageView) findViewById(R.id.ivHeadPortrait);
		tvEmpName = (TextView) findViewById(R.id.tvEmpName);
		tvEmpPosition = (TextView) findViewById(R.id.tvEmpPosition);
		tvEmpDepartment = (TextView) findViewById(R.id.tvEmpDepartment);
		tvEmpPhone = (TextView) findViewById(R.id.tvEmpPhone);
		tvEmpEmail = (TextView) findViewById(R.id.tvEmpEmail);
		tvEmpQQ = (TextView) findViewById(R.id.tvEmpQQ);
	}

	private void initEvn() {
		Employee employee = (Employee) getIntent()
				.getSerializableExtra("employee");
		// Without the extra nothing is filled in, and the views keep their layout defaults.
		if (employee != null) {
			// getIcHeadPortrait is used as a drawable resource id and is set as the view's
			// background rather than its image.
			ivHeadPortrait.setBackground(getResources().getDrawable(
					employee.getIcHeadPortrait()));
			tvEmpDepartment.setText(employee.getDepartment());
			tvEmpName.setText(employee.getName());
			tvEmpPosition.setText(employee.getPosition());
			tvEmpPhone.setText(employee.getPhone());
			tvEmpEmail.setText(employee.getEmail());
			tvEmpQQ.setText(employee.getQq());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibEmpPhone:
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + tvEmpPhone.getText().toString()));
			startActivity(phoneIntent);
			break;
		case R.id.ibEmpMessage:
			// The message opens with an empty body, addressed to the displayed phone number.
			sendSMS("", tvEmpPhone.getText().toString());
			break;
		case R.id.ibEmpEmail:
			Intent data = new Intent(Intent.ACTION_SENDTO);
			// The recipient is the shown email. The subject and body are fixed strings.
			data.setData(Uri.parse("mailto:" + tvEmpEmail.getText().toString()));
			data.putExtra(Intent.EXTRA_SUBJECT, "标题");
			data.putExtra(Intent.EXTRA_TEXT, "内容");
			startActivity(data);
			break;
		// Builds a chat deep link from the number shown in tvEmpQQ. startActivity throws
		// ActivityNotFoundException if no installed app handles that scheme.
		case R.id.ibQQ: {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin="
					+ tvEmpQQ.getText().toString();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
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
	 * Opens the platform messaging app on an smsto: URI for number, prefilled with smsBody through
	 * the sms_body extra.
	 */
	private void sendSMS(String smsBody, String number) {
		Uri smsToUri = Uri.parse("smsto:" + number);
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	/**
	 * 头像
	 */
	private ImageView ivHeadPortrait;
	/**
	 * 姓名
	 */
	private TextView tvEmpName;
	/**
	 * 岗位
	 */
	private TextView tvEmpPosition;
	/**
	 * 部门
	 */
	private TextView tvEmpDepartment;
	/**
	 * 电话
	 */
	private TextView tvEmpPhone;
	/**
	 * 邮件
	 */
	private TextView tvEmpEmail;
	/**
	 * QQ
	 */
	private TextView tvEmpQQ;

}
