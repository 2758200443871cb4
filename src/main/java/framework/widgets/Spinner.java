/*
 * Label-only picker backed by a SimpleListDialog: each click hands the String array from setData
 * to the dialog, and the label picked there becomes the displayed text. The dialog's open, close
 * and select callbacks switch the arrow and the background between their pressed and unpressed
 * looks. getSelected returns whatever text is shown, which is empty after reset.
 */
package framework.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;

public class Spinner extends LinearLayout {
	public static final int HEIGHT = DipUtil.dipToPixels(24);
	private String[] data;
	private com.zalrevel.page.view.SimpleListDialog window;
	private Context context;
	private int width = 0;
	private int height = 0;
	private int lr = 0;
	private int tb = 0;
	private View view;
	private TextView text;
	private ImageView arrow;
	public Spinner(Context context) {
		this(context, null);
	}

	public Spinner(Context context, AttributeSet as) {
		super(context, as);
		this.context = context;
		this.view = LayoutInflater.from(context).inflate(R.layout.select, null);
		addView(view);
		view.setBackgroundResource(R.drawable.edittext_unpressed);
		text = (TextView)view.findViewById(R.id.select_text);
		text.setGravity(Gravity.CENTER);
		text.setPadding(10, 0, 0, 0);
		arrow = (ImageView)view.findViewById(R.id.select_arrow);
		setGravity(Gravity.CENTER);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog and its listener are created once; later clicks only refresh the
				// data, so setData takes effect on the next opening.
				if(window==null){
					window = new com.zalrevel.page.view.SimpleListDialog(getContext());
					window.setArrData(data);
					window.setListener(new com.zalrevel.page.view.SimpleListDialog.OnSelectedListener() {
						
						@Override
						public void onSelected(String param) {
							// The chosen string is itself the value; no separate value object is
							// kept.
							text.setText(param);
							setArrowBg(false);
						}

						@Override
						public void onOpen() {
							setArrowBg(true);
							
						}

						@Override
						public void onClose() {
							setArrowBg(false);
						}
					});
					window.showWindow();
				}else{
					window.setArrData(data);
					window.showWindow();
				}
			}
		});
	}
	public String getSelected() {
		return text.getText().toString();
	}
	
	public void reset(){
		text.setText("");
	}
	
	public String[] getData() {
		return data;
	}
	public void setData(String[] data) {
		this.data = data;
	}
	/**
	 * true shows the focused arrow and pressed background; false shows the unfocused arrow and
	 * unpressed background.
	 */
	public void setArrowBg(boolean isSelected){
		if(isSelected){
			arrow.setBackgroundResource(R.drawable.edittext_focused_arrow);
			view.setBackgroundResource(R.drawable.edittext_pressed);
		}else{
			arrow.setBackgroundResource(R.drawable.edittext_unfocused_arrow);
			view.setBackgroundResource(R.drawable.edittext_unpressed);
		}
	}
}
