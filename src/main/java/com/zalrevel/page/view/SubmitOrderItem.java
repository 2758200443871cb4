/*
 * Shows an order summary row: space name, space type, room type, room number, and begin and end
 * dates, each in its own TextView of an inflated layout. Every constructor, whether the view is
 * made in code or from XML, calls init. init inflates the layout, adds it as a child and looks up
 * all six fields. The setters only write text, so they rely on init having run, which construction
 * ensures.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;

public class SubmitOrderItem extends LinearLayout {
    private TextView spaceType;
    private TextView spaceName;
    private TextView roomType;
    private TextView roomNo;
    private TextView dateEnd;
    private TextView dateBegin;

    public SubmitOrderItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SubmitOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubmitOrderItem(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The layout is inflated with no parent and added afterwards, so it takes this
        // LinearLayout's default child params rather than the root's XML params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_submitorders_item, null);
        this.addView(view);
        spaceName = ((TextView) view.findViewById(R.id.space_submitorders_name));
        dateBegin = ((TextView) view.findViewById(R.id.space_submitorders_date_begin));
        dateEnd = ((TextView) view.findViewById(R.id.space_submitorders_date_end));
        spaceType = ((TextView) view.findViewById(R.id.space_submitorders_space_type));
        roomNo = ((TextView) view.findViewById(R.id.space_submitorders_roomNo));
        roomType = ((TextView) view.findViewById(R.id.space_submitorders_roomtype));
    }

    public void setSpaceName(String name) {
        spaceName.setText(name);
    }

    public void setDateBegin(String date) {
        dateBegin.setText(date);
    }

    public void setDateEnd(String date) {
        dateEnd.setText(date);
    }

    public void setSpaceType(String type) {
        spaceType.setText(type);
    }

    public void setSpaceRoomNo(String roomNo) {
        this.roomNo.setText(roomNo);
    }

    public void setRoomType(String roomType) {
        this.roomType.setText(roomType);
    }
}
