/*
 * Binds a list of orders to rows showing space name, status label, price and order time, reusing
 * row views through a ViewHolder stored as each view's tag. Each row's pay button carries its
 * OrderListInfo as a tag. Both the button and the whole row forward clicks to the single listener
 * passed in, and they always hand it the button, so the listener can read the order back from the
 * tag. Status 1 greys the status text and hides the button; any other status colours it blue and
 * shows the button.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.util.ToolUtil;
import com.zalrevel.page.view.CheckBox;

import framework.model.Orders.OrderListInfo;
import framework.util.DoubleUtil;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderListInfo> allOrders;
    private View.OnClickListener buttonClickListener;

    public AllOrderAdapter(Context context, List<OrderListInfo> allOrders, View.OnClickListener payClickListener) {
        this.context = context;
        this.allOrders = allOrders;
        this.buttonClickListener = payClickListener;
    }

    @Override
    public int getCount() {
        // The list is used as given, so it has to be non-null, and changes to it appear only after
        // the adapter is notified.
        return allOrders.size();
    }

    @Override
    public Object getItem(int position) {
        return allOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only new rows inflate and look up their views; recycled rows take the holder back from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_unorder_item, null);
            holder.main = (RelativeLayout) convertView
                    .findViewById(R.id.unorder_item_main);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.unorder_item_check);
            holder.name = (TextView) convertView.findViewById(R.id.unorder_item_name);
            holder.pay = (Button) convertView.findViewById(R.id.unorder_item_pay);
            holder.status = (TextView) convertView
                    .findViewById(R.id.unorder_item_type);
            holder.text = (TextView) convertView.findViewById(R.id.unorder_item_text);
            holder.price = (TextView) convertView
                    .findViewById(R.id.unorder_item_price);
            holder.time = (TextView) convertView.findViewById(R.id.unorder_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name
                .setText(allOrders.get(position).getSpace().getName() + "");
        int status = allOrders.get(position).getStatus();
        holder.status.setText(SpaceDict.getOrderStatus(status));
        holder.price.setText("¥"
                + DoubleUtil.doubleForInteger(allOrders.get(position).getAmount
                ()));
        // The order time is formatted by ToolUtil.formatDate and placed after a fixed label
        // prefix.
        holder.time.setText("订单支付："
                + ToolUtil.formatDate(allOrders.get(position).getOrderTime()));
        // Visibility is reset first because a recycled row may have been hidden while it showed a
        // status-1 order.
        holder.pay.setVisibility(View.VISIBLE);
        if (status == 1) {
            holder.status.setTextColor(context.getResources().getColor(
                    R.color.CommonColor_Gray));
            holder.pay.setBackgroundResource(R.drawable.button_pay_bg_non_clickable);
            holder.pay.setTextColor(context.getResources().getColor(
                    R.color.CommonColor_Gray));
            holder.pay.setVisibility(View.GONE);

        } else {
            holder.status.setTextColor(context.getResources().getColor(
                    R.color.CommonColor_Blue));
            holder.pay
                    .setBackgroundResource(R.drawable.button_comments_bg_selector);
            holder.pay.setTextColor(context.getResources().getColor(
                    R.drawable.orange_text_color));
        }
        // The tag is set on every bind, so a recycled button points at the order it now shows.
        holder.pay.setTag(allOrders.get(position));
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(holder.pay);
            }
        });
        // Row taps go to the same listener with the pay button, so a row tap is handled like a pay
        // tap even when the button is hidden.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(holder.pay);
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView status;
        TextView name;
        Button pay;
        TextView text;
        TextView price;
        TextView time;
        RelativeLayout main;
        CheckBox checkBox;
    }
}
