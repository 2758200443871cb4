/*
 * Shows a scrollable list of couriers and lets the user call one. onCreate runs getData to take
 * the list from DefaultValue, and initView binds the title bar and the list view. initEvn then
 * builds a ServerCourierAdpter over that list, with a click listener that dials the phone number
 * stored in the clicked view's tag.
 */
package com.zalrevel.page.serve;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Courier;
import com.zalrevel.page.util.DefaultValue;
import com.zalrevel.page.ware.ServerCourierAdpter;

import framework.BaseActivity;

import java.util.List;

/**
 * 快递查寻
 *
 */

public class ServerCourierFragment extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_serve_courier);
        // getData must come before initEvn, which hands the list to the adapter.
        getData();
        initView();
        initEvn();
    }

    private void getData() {
        couriers = DefaultValue.courierList;
    }


    private void initView() {
        findViewById(R.id.ibBack).setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.server_courier);
        findViewById(R.id.ibNext).setVisibility(View.GONE);
        lvCourier = (ListView) findViewById(R.id.lvCourier);
        lvCourier.setVerticalScrollBarEnabled(true);
    }

    private void initEvn() {
        courierAdpter = new ServerCourierAdpter(this, couriers,
                new View.OnClickListener() {
                    // Views without a tag are ignored. A tagged view must carry the number as a
                    // String, since the tag is cast before callPhone.
                    @Override
                    public void onClick(View v) {
                        // 标签中保存快递电话
                        if (v.getTag() != null) callPhone((String) v.getTag());
                    }
                });
        lvCourier.setAdapter(courierAdpter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibBack:
                closePage();
                break;

            default:
                break;
        }
    }


    private List<Courier> couriers;
    private ServerCourierAdpter courierAdpter;
    private ListView lvCourier;

}
