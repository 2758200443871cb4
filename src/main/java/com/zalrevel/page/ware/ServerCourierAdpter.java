/*
 * Binds couriers to rows showing a logo, name and phone number, and forwards taps on the phone
 * icon to a listener the caller supplies. The phone number is stored as the phone icon's tag. That
 * icon is the view handed to the listener, so the caller can read the number from the view's tag.
 * Row views are recycled through a ViewHolder kept as the view tag.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.entity.Courier;

import java.util.List;

public class ServerCourierAdpter extends BaseAdapter {

	/**
	 * Used as given; getCount calls size on it, so it must not be null.
	 */
	private List<Courier> couriers;
	private LayoutInflater inflater;

	/**
	 * Receives the phone icon view, not the row, on each tap.
	 */
	private View.OnClickListener listener;

	public ServerCourierAdpter(Context context, List<Courier> couriers,
			View.OnClickListener listener) {
		this.couriers = couriers;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return couriers.size();
	}

	@Override
	public Object getItem(int position) {
		return couriers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;

		// Views are looked up only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_serve_courier_item, null);
			viewHolder.ivCourierPic = (ImageView) convertView
					.findViewById(R.id.ivCourierPic);
			viewHolder.tvCourierName = (TextView) convertView
					.findViewById(R.id.tvCourierName);
			viewHolder.tvCourierPhone = (TextView) convertView
					.findViewById(R.id.tvCourierPhone);
			viewHolder.ivCourierPhone = (ImageView) convertView
					.findViewById(R.id.ivCourierPhone);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips binding, so a recycled row keeps the previous courier's data and
		// click listener.
		if (couriers.get(position) != null) {
			Courier courier = couriers.get(position);

			// getCourierLogo is used directly as a drawable resource id.
			viewHolder.ivCourierPic.setBackgroundResource(courier
					.getCourierLogo());
			viewHolder.tvCourierName.setText(courier.getCourierName());
			viewHolder.tvCourierPhone.setText(courier.getCourierPhone());
			// The tag carries the phone string to the listener through the clicked view.
			viewHolder.ivCourierPhone.setTag(courier.getCourierPhone());

			final ViewHolder holder = viewHolder;
			// Replaced on each bind so the tap always refers to the icon's current tag.
			viewHolder.ivCourierPhone.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the holder's icon, which is the same view that was tapped.
							listener.onClick(holder.ivCourierPhone);
						}
					});

		}
		return convertView;
	}

	class ViewHolder {
		private ImageView ivCourierPic;
		private TextView tvCourierName;
		private TextView tvCourierPhone;
		private ImageView ivCourierPhone;
	}

}
