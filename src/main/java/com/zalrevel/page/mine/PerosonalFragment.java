/*
 * Shows a protocol text and a telephone number passed in as the serializable extra
 * ResponseDataOfProtocolViewModel. Tapping the number places a call to it directly, and the left
 * button closes the page.
 */
package com.zalrevel.page.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.BaseActivity;
import framework.model.System.ResponseDataOfProtocolViewModel;

public class PerosonalFragment extends BaseActivity implements
		View.OnClickListener {

	private ResponseDataOfProtocolViewModel response;
	private Button leftBtn;
	private TextView mobile;
	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_personal);
		initView();
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.personal_left);
		mobile = (TextView) findViewById(R.id.personal_mobile);
		content = (TextView) findViewById(R.id.personal_content);
		
		// The launching intent must carry this extra; if it is missing, response is null and the
		// next line throws.
		response = (ResponseDataOfProtocolViewModel) getIntent().getSerializableExtra("ResponseDataOfProtocolViewModel");
		content.setText(response.getData().getContent());
		mobile.setText(response.getData().getTel());
		
		leftBtn.setOnClickListener(this);
		mobile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_left:
			closePage();
			break;
		case R.id.personal_mobile:
			// ACTION_CALL dials without a confirmation step and needs the CALL_PHONE permission.
			// The number is read from the displayed text, so it matches what the user tapped.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + mobile.getText().toString()));
			startActivity(phoneIntent);
			break;
		}
	}
}
