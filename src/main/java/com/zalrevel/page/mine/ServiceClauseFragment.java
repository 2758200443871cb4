/*
 * Displays the content text of the ResponseDataOfProtocolViewModel passed as a serializable intent
 * extra, with a left button that closes the page.
 */
package com.zalrevel.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.BaseActivity;
import framework.model.System.ResponseDataOfProtocolViewModel;

public class ServiceClauseFragment extends BaseActivity implements
		View.OnClickListener {

	private ResponseDataOfProtocolViewModel response;
	private Button leftBtn;
	private TextView content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_mine_clause);
		initView();
	}

	private void initView() {
		leftBtn = (Button) findViewById(R.id.serviceclause_left);
		content = (TextView) findViewById(R.id.service_clause_content);
		// The launching intent must carry this extra; if it is missing, response is null and the
		// getData() call below throws.
		response = (ResponseDataOfProtocolViewModel) getIntent().getSerializableExtra("ResponseDataOfProtocolViewModel");
		
		content.setText(response.getData().getContent());
		leftBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.serviceclause_left:
			closePage();
			break;
		}
	}
}
