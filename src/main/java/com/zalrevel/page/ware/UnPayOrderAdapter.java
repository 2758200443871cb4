/*
 * Binds a list of unpaid orders to list rows, reusing row views through a ViewHolder stored as the
 * view's tag. Each row shows the order's space name, status text, price and order time. It greys
 * the status and pay button when the status is non-zero and hides the check box. Taps on the pay
 * button and on the whole row both go to the one listener passed in, always with the pay button as
 * the view, whose tag holds that row's order. Check box clicks write the selection back into the
 * order at the position stored in the check box tag.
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

public class UnPayOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	private View.OnClickListener buttonClickListener;
	
	/**
	 * The constructor keeps the caller's list reference, and every adapter call reads from it, so
	 * changes to that list appear on the next redraw.
	 */
	List<OrderListInfo> unPayOrders;
	
	public UnPayOrderAdapter(Context context, List<OrderListInfo> unPayOrders, View.OnClickListener buttonClickListener){
		this.context = context;
		this.unPayOrders = unPayOrders;
		this.buttonClickListener = buttonClickListener;
	}

	@Override
	public int getCount() {
		return unPayOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return unPayOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so it does not follow an order if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// Inflates and looks up the children only for a new row; a recycled row gets its holder
		// back from the tag.
		if(convertView == null){
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.view_unorder_item, null);
			mHolder.main = (RelativeLayout)convertView.findViewById(R.id.unorder_item_main);
			mHolder.checkBox = (CheckBox)convertView.findViewById(R.id.unorder_item_check);
			mHolder.name = (TextView)convertView.findViewById(R.id.unorder_item_name);
			mHolder.pay = (Button)convertView.findViewById(R.id.unorder_item_pay);
			mHolder.status = (TextView)convertView.findViewById(R.id.unorder_item_type);
			mHolder.text = (TextView)convertView.findViewById(R.id.unorder_item_text);
			mHolder.price = (TextView)convertView.findViewById(R.id.unorder_item_price);
			mHolder.time = (TextView)convertView.findViewById(R.id.unorder_item_time);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder)convertView.getTag();
		}
		
		// Concatenating with "" turns a null name into the text "null" instead of throwing.
		mHolder.name.setText(unPayOrders.get(position).getSpace().getName()+"");
		int orderStatus = unPayOrders.get(position).getStatus();
		mHolder.status.setText(SpaceDict.getOrderStatus(unPayOrders.get(position).getStatus()));
		// The amount is passed through DoubleUtil before it is shown after the yuan sign.
		mHolder.price.setText("¥"+DoubleUtil.doubleForInteger(unPayOrders.get(position).getAmount()));
		// The order time is formatted by ToolUtil and shown after a fixed Chinese label.
		mHolder.time.setText("订单时间："+ToolUtil.formatDate(unPayOrders.get(position).getOrderTime()));
		
		// A non-zero status greys out the status text and the pay button; status 0 restores them.
		if(orderStatus!=0){
			mHolder.status.setTextColor(context.getResources().getColor(R.color.CommonColor_Gray));
			mHolder.pay.setBackgroundResource(R.drawable.button_pay_bg_non_clickable);
			mHolder.pay.setTextColor(context.getResources().getColor(R.color.CommonColor_Gray));
		} else {
			mHolder.status.setTextColor(context.getResources().getColor(R.color.CommonColor_Black));
			mHolder.pay.setBackgroundResource(R.drawable.button_comments_bg_selector);
			mHolder.pay.setTextColor(context.getResources().getColor(R.color.CommonColor_White));
		}
		
		// Resetting the tag on every bind makes the listener read this row's order even when the
		// view is reused.
		mHolder.pay.setTag(unPayOrders.get(position));
		// Scrolls the row back to the origin, since a recycled view may still be shifted from
		// earlier use.
		mHolder.main.scrollTo(0, 0);
		mHolder.checkBox.setVisibility(View.GONE);
		// The position is stored here because the click callback below reads it back from the view
		// to find the order.
		mHolder.checkBox.setTag(position);

		mHolder.checkBox.setOnClicked(new CheckBox.OnClick() {
			
			@Override
			public void click(View v, boolean chk) {
				if(chk){
					unPayOrders.get((Integer)v.getTag()).setIsSelected(true);
				}else{
					unPayOrders.get((Integer)v.getTag()).setIsSelected(false);
				}
			}
		});
		
		// A final copy is needed so the anonymous listeners below can capture the holder.
		final ViewHolder holder = mHolder;
		holder.pay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the pay button rather than v, so the listener always finds the order in
				// the button's tag.
				buttonClickListener.onClick(holder.pay);
			}
		});
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A tap anywhere on the row acts the same as tapping pay.
				buttonClickListener.onClick(holder.pay);
			}
		});
		
		
		return convertView;
	}
	
	
	
	
	
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder{
		RelativeLayout main;
		TextView name;
		TextView status;
		TextView text;
		TextView time;
		TextView price;
		CheckBox checkBox;
		Button pay;
	}

}
