/*
 * Shows a tappable field with a left caption and a value text. A tap opens a SimpleListDialog
 * listing the current data array, and a pick is written into the value text and then passed to the
 * onMonthSelected listener. The dialog is built on the first tap and kept, so later taps reuse it.
 * Because the array is handed to the dialog on every tap, setData takes effect at the next tap.
 * getSelected returns whatever the value text shows, which is an empty string after reset.
 */
package com.zalrevel.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;

/**
 * Clickable field that opens a SimpleListDialog over data. The picked value is shown in valueText,
 * which getSelected reads and reset clears.
 */
public class Spinner extends LinearLayout {
    private TextView text1;
    private TextView valueText;
    private TextView tvEndDateLeft;
    private View view;
    /**
     * 下拉弹出视窗
     */
    private SimpleListDialog window;
    /**
     * 下拉弹出列表中数据
     */
    private String[] data;
    /**
     * 下拉弹出视窗选择项监听器
     */
    private onMonthSelected listener;

    public interface onMonthSelected {
        public void onSelected(String date);

    }

    public Spinner(Context context) {
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The row is inflated without a parent and added as the only child; the transparent
        // background replaces any background the layout itself set.
        view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);
        this.addView(view);
        view.setBackgroundResource(android.R.color.transparent);
        text1 = ((TextView) view.findViewById(R.id.tvEndDate1));
        valueText = ((TextView) view.findViewById(R.id.tvEndDate2));
        tvEndDateLeft = ((TextView) view.findViewById(R.id.tvEndDateLeft));

        text1.setGravity(Gravity.CENTER);
        text1.setPadding(10, 0, 0, 0);
        this.setGravity(Gravity.CENTER);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the dialog is built and its listener attached once. The
                // selection callback fills valueText and resets the arrow before it notifies the
                // outside listener.
                if (window == null) {
                    window = new SimpleListDialog(Spinner.this.getContext());
                    window.setArrData(data);
                    window.setListener(new SimpleListDialog.OnSelectedListener() {
                        @Override
                        public void onSelected(String value) {
                            valueText.setText(value);
                            Spinner.this.setArrowBg(false);
                            listener.onSelected(value);
                        }

                        @Override
                        public void onOpen() {
                            Spinner.this.setArrowBg(true);
                        }

                        @Override
                        public void onClose() {
                            Spinner.this.setArrowBg(false);
                        }
                    });
                    window.showWindow();
                } else {
                    // Later taps reuse the dialog but hand it the data again, so an array set with
                    // setData after the first open still appears.
                    window.setArrData(data);
                    window.showWindow();
                }

            }
        });
    }

    public String getSelected() {
        return valueText.getText().toString();
    }

    public void reset() {
        valueText.setText("");
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    public void setArrowBg(boolean isSelected) {
    }

    public void setSpinnerLeftText(String leftStr) {
        tvEndDateLeft.setText(leftStr);
    }

    public void setOnSelectedMonthListener(onMonthSelected listener) {
        this.listener = listener;
    }

    /**
     * 24 dp is converted to pixels once, when the class is initialised.
     */
    public static final int HEIGHT = DipUtil.dipToPixels(24);
}
