/*
 * Lists appointment records, with each row showing office address, appointment time, name, mobile,
 * team number, other content and creation date. A null list given to the constructor is replaced
 * with an empty one, so getCount returns 0. Rows are inflated once and then recycled through a
 * ViewHolder kept in the view's tag. getView reads the record at its position and fills every
 * field, reformatting the creation time to year-month-day.
 */
package com.zalrevel.page.ware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevel.page.R;

import framework.model.mine.MakeAnAppointment;
import framework.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends BaseAdapter {
    private List<MakeAnAppointment> responseList;
    private LayoutInflater inflater;


    public AppointmentAdapter(Context context, List<MakeAnAppointment> responseList) {
        inflater = LayoutInflater.from(context);
        setResponseList(responseList);
    }

    /**
     * A non-null list is kept by reference, so later changes to the caller's list show after the
     * adapter is notified.
     */
    private void setResponseList(List<MakeAnAppointment> responseList) {
        if (responseList != null) {
            this.responseList = responseList;
        } else {
            this.responseList = new ArrayList<MakeAnAppointment>();
        }

    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    @Override
    public Object getItem(int position) {
        return responseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with no parent; the recycled branch below depends on the tag set
            // at the end of this branch.
            convertView = inflater.inflate(R.layout.mine_make_an_appointment_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvAppointmenOfficeAdress = (TextView) convertView.findViewById(R.id.tvAppointmenOfficeAdress);
            viewHolder.tvAppointmenTime = (TextView) convertView.findViewById(R.id.tvAppointmenTime);
            viewHolder.tvAppointmenName = (TextView) convertView.findViewById(R.id.tvAppointmenName);
            viewHolder.tvAppointmenMobile = (TextView) convertView.findViewById(R.id.tvAppointmenMobile);
            viewHolder.tvAppointmenTeamNum = (TextView) convertView.findViewById(R.id.tvAppointmenTeamNum);
            viewHolder.tvAppointmenOtherContent = (TextView) convertView.findViewById(R.id.tvAppointmenOtherContent);

            viewHolder.tvAppointmenCreateTime = (TextView) convertView.findViewById(R.id.tvAppointmenCreateTime);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MakeAnAppointment appointment = responseList.get(position);
        // A null entry skips binding, and the row's views keep whatever text they already held.
        if (appointment != null) {
            viewHolder.tvAppointmenOfficeAdress.setText(appointment.getOfficeAdress());
            viewHolder.tvAppointmenTime.setText(appointment.getAppointmentTime());
            viewHolder.tvAppointmenName.setText(appointment.getName());
            viewHolder.tvAppointmenMobile.setText(appointment.getMobile());
            viewHolder.tvAppointmenTeamNum.setText(appointment.getTeamNum());
            viewHolder.tvAppointmenOtherContent.setText(appointment.getOtherContent());
            // The stored creation time is parsed by DateUtil.getDate and written back in the
            // yyyy-MM-dd pattern, so the row shows only year, month and day.
            String createTime = DateUtil.getString(DateUtil.getDate(appointment.getCreateTime()), "yyyy-MM-dd");
            viewHolder.tvAppointmenCreateTime.setText(createTime);

        }
        return convertView;

    }

    /**
     * Being static, the holder keeps no reference to the adapter. One holder is made for each
     * inflated row.
     */
    static class ViewHolder {
        private TextView tvAppointmenOfficeAdress;
        private TextView tvAppointmenTime;
        private TextView tvAppointmenName;
        private TextView tvAppointmenMobile;
        private TextView tvAppointmenTeamNum;
        private TextView tvAppointmenOtherContent;
        private TextView tvAppointmenCreateTime;

    }


}
