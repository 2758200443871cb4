/*
 * Lists orders that still await a comment, showing the space name, order status text, amount and
 * payment time, and reuses rows through a ViewHolder kept in the tag. Tapping the comment button
 * opens MineCommentFragment for a result and passes the space and order ids. Tapping elsewhere on
 * the row opens SpaceDetailFragment for the space. Both navigations go through the activity that
 * the constructor casts from the context.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.mine.MineCommentFragment;
import com.zalrevel.page.space.SpaceDetailFragment;
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.util.ToolUtil;
import com.zalrevel.page.view.CheckBox;

import framework.BaseActivity;
import framework.model.Orders.OrderListInfo;
import framework.util.DoubleUtil;

import java.util.ArrayList;

public class UnCommentOrderAdapter extends BaseAdapter {

	private Context context;
	private BaseActivity activity;

	private ArrayList<OrderListInfo> unCommentOrders;// 展示数据

	public UnCommentOrderAdapter(Context context,
			ArrayList<OrderListInfo> unCommentOrders) {
		this.context = context;
		// Throws ClassCastException at construction if the context is not a BaseActivity.
		this.activity = (BaseActivity) context;

		this.unCommentOrders = unCommentOrders;
	}

	@Override
	public int getCount() {
		return unCommentOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return unCommentOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_comment_item, null);

			holder.main = (RelativeLayout) convertView
					.findViewById(R.id.item_comment_main);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.comment_item_check);
			holder.name = (TextView) convertView
					.findViewById(R.id.comment_item_name);
			holder.date = (TextView) convertView.findViewById(R.id.comment_date);
			holder.status = (TextView) convertView
					.findViewById(R.id.comment_status);
			holder.text = (TextView) convertView.findViewById(R.id.comment_text);
			holder.price = (TextView) convertView
					.findViewById(R.id.comment_price);
			holder.commentBtn = (Button) convertView
					.findViewById(R.id.commentBtn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each order's getSpace() must be non-null, here and in both click handlers below.
		holder.name.setText(unCommentOrders.get(position).getSpace().getName()
				+ "");

		int orderStatus = unCommentOrders.get(position).getStatus();
		// SpaceDict.getOrderStatus turns the numeric status into display text.
		holder.status.setText(SpaceDict.getOrderStatus(orderStatus));
		holder.price.setText("¥"
				+ DoubleUtil.doubleForInteger(unCommentOrders.get(position)
						.getAmount()));
		holder.date.setText("订单支付：" + ToolUtil.formatDate(
				unCommentOrders.get(position).getOrderTime()));

		// Resets the row's scroll offset, so a recycled row that was scrolled sideways starts back
		// at its origin.
		holder.main.scrollTo(0, 0);

		// The checkbox stays hidden, yet its tag and listener are still refreshed, so the
		// selection flag follows the order now shown.
		holder.checkBox.setVisibility(View.GONE);
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClicked(new CheckBox.OnClick() {
			@Override
			public void click(View v, boolean isClick) {
				if (isClick) {
					unCommentOrders.get((Integer) v.getTag())
							.setIsSelected(true);
				} else {
					unCommentOrders.get((Integer) v.getTag())
							.setIsSelected(false);
				}
			}
		});

		// Listeners are recreated on each bind and capture this call's position, so a recycled row
		// acts on the order it now shows.
		holder.commentBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				// The space id is made a string by concatenation, and the order id is passed as it
				// comes from the order.
				b.putString("SpaceId",
						unCommentOrders.get(position).getSpace().getSpaceId()
								+ "");
				b.putString("OrderId", unCommentOrders.get(position)
						.getOrderId());
				// Request code 1 identifies this result when the comment page returns.
				activity.toPageForResult(MineCommentFragment.class, b, 1);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("SpaceId", unCommentOrders.get(position)
						.getSpace().getSpaceId() + "");
				activity.toPage(SpaceDetailFragment.class, b);
			}
		});
		
		return convertView;
	}

	class ViewHolder {
		Button commentBtn;
		RelativeLayout main;
		TextView name, status, date, text, price;
		ImageView pic;
		CheckBox checkBox;
	}

}
