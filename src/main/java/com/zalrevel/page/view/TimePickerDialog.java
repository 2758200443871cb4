/*
 * Presents a bottom-anchored window listing whole hours from 09:00 to 18:00 as tappable rows
 * separated by line images. Tapping a row highlights it and records its text in selected. The OK
 * button copies that text into the TextView given through setTimeEdit and then closes the window.
 * The constructor positions the window, loads the layout, builds the rows and wires the OK button,
 * so setTimeEdit has to be called before a selection is confirmed.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.util.DipUtil;
import framework.util.ResourceUtil;
import framework.widgets.LWindow;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends LWindow {
    private LinearLayout listView;
    private TextView timeView;
    private List<String> timeList;
    private String selected;
    private Button ok;

    public TimePickerDialog(Context context) {
        super(context);
        WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();
        // Anchors the window to the bottom-left edge with no vertical offset.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        layoutParams.y = 0;
        this.setContentView(R.layout.time_picker1);
        initView();
        initListener();
    }

    private void initView() {
        ok = (Button) this.findViewById(R.id.time_picker_ok);
        listView = (LinearLayout) this.findViewById(R.id.timer_picker_list);
        timeList = new ArrayList<String>();
        // The loop runs ten hours, 9 to 18 inclusive. Only 9 needs a leading zero, so the two ifs
        // add exactly one entry per pass, and timeList.get(i - 9) reads the entry just added: i =
        // 9 gives 09:00 and i = 18 gives 18:00.
        for (int i = 9; i <= 18; i++) {
            if (i < 10) {
                timeList.add("0" + i + ":00");
            }
            if (i > 9) {
                timeList.add(i + ":00");
            }
            final TextView tv = new TextView(getContext());
            tv.setText(timeList.get((i - 9)));
            tv.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tv.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DipUtil.dipToPixels(50));
            listView.addView(tv, lp);
            // A divider follows every row, so rows sit at even child indexes; for example, 11:00
            // is child 4 and its divider is child 5.
            this.addLine();
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < listView.getChildCount(); i++) {
                        // Dividers are ImageViews and fail this check. The hour texts are unique,
                        // so exactly one row matches and turns orange at 20 dip, while every other
                        // row goes back to black at 16 dip.
                        if (listView.getChildAt(i) instanceof TextView) {
                            TextView text = (TextView) listView.getChildAt(i);
                            if (text.getText().equals(tv.getText())) {
                                selected = text.getText().toString();
                                text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Orange));
                                text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                            } else {
                                if (!TextUtils.isEmpty(text.getText().toString())) {
                                    text.setTextColor(ResourceUtil.getColor(R.color.CommonColor_Black));
                                    text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void addLine() {
        ImageView line = new ImageView(getContext());
        line.setBackgroundResource(R.drawable.line);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        listView.addView(line, lp);
    }

    private void initListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row has been tapped yet, OK leaves the target text unchanged and still
                // closes the window.
                if (selected != null) {
                    timeView.setText(selected);
                }
                dismiss();
            }
        });
    }

    public void setTimeEdit(TextView timeEdit) {
        this.timeView = timeEdit;
    }
}
