/*
 * Shows a bottom-anchored sheet with three rows (take picture, choose from gallery, cancel) and
 * reports the choice to one registered OnSelectListener. The constructor sets window placement and
 * inflates the layout before initView, so the row ids resolve. Each tap dismisses the dialog first
 * and only then calls the listener.
 */
package com.zalrevel.page.mine;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zalrevel.page.R;

import framework.widgets.LWindow;

/**
 * 
 * 底部相机dialog
 *
 */
public class BottomCameraDialog extends LWindow implements
		View.OnClickListener {

	private RelativeLayout cancel;
	private RelativeLayout takePic;
	private RelativeLayout selectPic;
	
	/**
	 * Mode codes handed to the listener: 1 means camera and 2 means gallery, and these values are
	 * all that tell the two choices apart.
	 */
	private final int HEAD_PORTRAIT_CAMERA = 1;
	private final int HEAD_PORTRAIT_PHOTO = 2;
	
	private Context context;
	
	public BottomCameraDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams wl = this.getWindow().getAttributes();
		// Bottom-left gravity with y of 0 pins the window to the bottom edge of the screen.
		wl.gravity = Gravity.BOTTOM | Gravity.LEFT;
		wl.y = 0;
		this.setContentView(R.layout.fragment_bottom_camera);
		
		this.context = context;
		
		initView();
	}

	private void initView() {
		cancel = (RelativeLayout) findViewById(R.id.bottom_camera_cancel);
		selectPic = (RelativeLayout) findViewById(R.id.bottom_camera_selectPic);
		takePic = (RelativeLayout) findViewById(R.id.bottom_camera_takePic);
		
		cancel.setOnClickListener(BottomCameraDialog.this);
		selectPic.setOnClickListener(BottomCameraDialog.this);
		takePic.setOnClickListener(BottomCameraDialog.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_camera_takePic:
			dismiss();
			
			// onListener is read without a null check, so setOnSelected must be called before the
			// user can tap either picture row.
			onListener.onSelected(HEAD_PORTRAIT_CAMERA,context.getString(R.string.taking_pictures));
			
			break;
		case R.id.bottom_camera_selectPic:
			dismiss();
			
			onListener.onSelected(HEAD_PORTRAIT_PHOTO,context.getString(R.string.gallery));
			
			break;
		case R.id.bottom_camera_cancel:
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/** 选择监听事件 **/
	private OnSelectListener onListener;

	public interface OnSelectListener {
		/** 选择拍照或相册后回调 **/
		public void onSelected(int mode,String str);
	}

	public void setOnSelected(OnSelectListener onListener) {
		this.onListener = onListener;
	}
}
