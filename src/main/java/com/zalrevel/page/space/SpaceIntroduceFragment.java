/*
 * Shows a space's name, description and comment score. These come from the
 * ResponseDataOfSpaceViewInfo passed under "SpaceViewInfo" in the starting intent, and the back
 * button closes the page.
 */
package com.zalrevel.page.space;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.LoadStatus;

import framework.BaseActivity;
import framework.model.Spaces.ResponseDataOfSpaceViewInfo;

public class SpaceIntroduceFragment extends BaseActivity implements
		View.OnClickListener {
	private Button back;
	private TextView spaceName;
	private RatingBar score;
	private TextView desc;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_space_introduce);
		back = (Button) findViewById(R.id.space_introduce_left);
		spaceName = (TextView) findViewById(R.id.space_introduce_name);
		score = (RatingBar) findViewById(R.id.ratingBar1);
		desc = (TextView) findViewById(R.id.space_introduce_desc);
		back.setOnClickListener(this);
		// With LoadStatus.isDeveloper set, the intent is not read and the views keep their layout
		// contents.
		if (!LoadStatus.isDeveloper) {
			initData();
		}
	}

	private void initData() {
		ResponseDataOfSpaceViewInfo infor = (ResponseDataOfSpaceViewInfo) getIntent()
				.getSerializableExtra("SpaceViewInfo");
		spaceName.setText(infor.getData().getName());
		desc.setText(infor.getData().getDescription());
		// The comment score is handed to the rating bar unchanged.
		score.setRating(infor.getData().getCommentScore());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.space_introduce_left:
			closePage();
			break;
		default:
			break;
		}

	}
}
