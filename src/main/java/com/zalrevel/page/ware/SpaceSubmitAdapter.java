/*
 * Shows the detail lines of an order before it is submitted. Each row shows the cell type, count,
 * code, start and end dates and the first price, and the space name only when asked for. The rows
 * come from the detail list of the OrderViewInfo given to the constructor. Every row takes its
 * space name from that same order.
 */
package com.zalrevel.page.ware;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.SpaceDict;

import framework.model.Orders.OrderDetailModel;
import framework.model.Orders.OrderViewInfo;
import framework.util.DateUtil;
import framework.util.DoubleUtil;

import java.util.List;

public class SpaceSubmitAdapter extends BaseAdapter {

	private Context context;
	private OrderViewInfo info;
	private boolean isShowSpaceName;
	/**
	 * Taken once from info at construction; the order's detail list is not looked up again
	 * afterwards.
	 */
	private List<OrderDetailModel> dataList;

	public SpaceSubmitAdapter(Context context, OrderViewInfo info,
			boolean isShowSpaceName) {
		this.context = context;
		this.info = info;
		this.isShowSpaceName = isShowSpaceName;
		this.dataList = info.getOrderDetailInfo();
	}

	/**
	 * This constructor leaves isShowSpaceName false, so the space name is always hidden.
	 */
	public SpaceSubmitAdapter(Context context, OrderViewInfo info) {
		this.context = context;
		this.info = info;
		this.dataList = info.getOrderDetailInfo();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_submitorders_item, null);
			holder.spaceName = (TextView) convertView
					.findViewById(R.id.space_submitorders_name);
			holder.dateBegin = (TextView) convertView
					.findViewById(R.id.space_submitorders_date_begin);
			holder.dateEnd = (TextView) convertView
					.findViewById(R.id.space_submitorders_date_end);
			holder.spaceType = (TextView) convertView
					.findViewById(R.id.space_submitorders_space_type);
			holder.roomNo = (TextView) convertView
					.findViewById(R.id.space_submitorders_roomNo);
			holder.roomType = (TextView) convertView
					.findViewById(R.id.space_submitorders_roomtype);
			holder.price = (TextView) convertView
					.findViewById(R.id.space_submitorders_room_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		OrderDetailModel model = dataList.get(position);
		// The flag stays fixed for the adapter's lifetime, so either every row shows the order's
		// space name or every row hides the field.
		if (isShowSpaceName) {
			holder.spaceName.setText(info.getSpace().getName());
		} else {
			holder.spaceName.setVisibility(View.GONE);
		}
		holder.spaceType.setText(SpaceDict.getSpaceCellType(model
				.getSpaceCell().getSpaceCellType()));
		// The room type field shows the cell count as text.
		holder.roomType.setText(model.getSpaceCell().getCellNum() + "");
		holder.roomNo.setText(model.getSpaceCell().getCellCode());
		
		// Dates arrive as year-month-day strings and are shown with a two-digit year and slashes
		// between the parts.
		holder.dateBegin.setText(DateUtil.getString(
				DateUtil.getDate(model.getStartDate(), "yyyy-MM-dd"),
				"yy/MM/dd"));
		holder.dateEnd.setText(DateUtil.getString(
				DateUtil.getDate(model.getEndDate(), "yyyy-MM-dd"), "yy/MM/dd"));

		// Only the first price is shown, formatted by DoubleUtil.doubleForInteger. A cell with no
		// prices shows ¥0.00.
		if (model.getSpaceCell().getCellPrice().size() > 0) {
			holder.price.setText("¥" + DoubleUtil.doubleForInteger(model.getSpaceCell()
					.getCellPrice().get(0).getAmount()));
		} else {
			holder.price.setText("¥" + "0.00");
		}

		return convertView;
	}

	class ViewHolder {
		private TextView spaceName, spaceType, roomNo, roomType, dateBegin,
				dateEnd, price;
	}

}
