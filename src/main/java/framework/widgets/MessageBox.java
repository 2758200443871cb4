/*
 * Confirmation dialog built on Notice that shows a message with an OK button and an optional
 * Cancel button. Each button dismisses the dialog by default. Callers can reach both buttons
 * through the getters to attach their own handlers, which replace the dismiss handler.
 */
package framework.widgets;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;
import framework.util.Screen;

public class MessageBox extends Notice{
	private TextView messageText;
	private TextView ok;
	private TextView cancel;

	
	public MessageBox(Context context) {
		super(context);
		setContentView(R.layout.message_box);
		// This must follow setContentView, because the views are looked up in that layout.
		initView();
		// Width is the screen width minus 60 px, and height is 150 dip converted to pixels.
		setSize(Screen.getInstance().widthPixels-60, DipUtil.dipToPixels(150));
	}
	
	public void setSize(int width, int height) {
		getWindow().getAttributes().width=width;
		getWindow().getAttributes().height=height;
	}

	private void initView(){
		messageText=(TextView)findViewById(R.id.messagebox_text);
		ok=(TextView)findViewById(R.id.messagebox_ok);
		cancel=(TextView)findViewById(R.id.messagebox_cancel);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
	}
	
	/**
	 * 设置消息类型，1-只有确定，其它-确定或取消
	 */
	public void setType(int type){
		// Type 1 hides Cancel and its divider line; any other value shows both again.
		if(type==1){
			cancel.setVisibility(View.GONE);
			findViewById(R.id.messagebox_vline).setVisibility(View.GONE);
		}else{
			cancel.setVisibility(View.VISIBLE);
			findViewById(R.id.messagebox_vline).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置消息提示文本
	 */
	public void setMessage(String text){
		messageText.setText(text);
	}

	public TextView getCancel() {
		return cancel;
	}

	public TextView getOk() {
		return ok;
	}
	
}
