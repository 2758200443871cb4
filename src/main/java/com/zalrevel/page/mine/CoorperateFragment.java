/*
 * Displays cooperation details passed in by the starting Intent and lets the user go back or call
 * the listed phone number. onCreate inflates the layout and then reads the extra in initView, so
 * both text views are filled before any click can arrive.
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

/**
 * 
 * 合作伙伴
 *
 */
public class CoorperateFragment extends BaseActivity implements View.OnClickListener {
	
	private TextView content;
	private TextView mobile;
	private Button leftBtn;
	private ResponseDataOfProtocolViewModel response;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_coorperate);
		
		initView();
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.coorperate_left);
		mobile = (TextView) findViewById(R.id.coorperate_mobile);
		content = (TextView) findViewById(R.id.coorperate_content);
		
		// The Intent must carry this key; a missing extra or null data fails on the next line.
		response = (ResponseDataOfProtocolViewModel) getIntent().getSerializableExtra("ResponseDataOfProtocolViewModel");
		content.setText(response.getData().getContent());
		mobile.setText(response.getData().getTel());
		
		leftBtn.setOnClickListener(this);
		mobile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.coorperate_left:
			
			closePage();
			
			break;
		case R.id.coorperate_mobile:
			
			// ACTION_CALL places the call directly rather than opening the dialer, using whatever
			// text the mobile view holds as the number.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL,  
	                  Uri.parse("tel:" + mobile.getText().toString())); 
	       //启动  
	       startActivity(phoneIntent);
			
			break;

		default:
			break;
		}
	}

}
