/*
 * Lists the cells of a space, with each row showing a code, a type label, a count, the first price
 * and a selection checkbox, and reuses rows through a ViewHolder in the tag. The checkbox writes
 * the user's choice back into the SpaceCellModel list. getView reads that flag on the next bind,
 * so a row shows the right state when it is recycled for the same cell or another one.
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
import com.zalrevel.page.util.SpaceDict;
import com.zalrevel.page.view.CheckBox;

import framework.model.Spaces.SpaceCellModel;

import java.util.List;

public class SpaceLocationAdapter extends BaseAdapter {

	private Context context;

	private List<SpaceCellModel> dataList;

	public SpaceLocationAdapter(Context context, List<SpaceCellModel> data) {
		this.context = context;
		this.dataList = data;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_location_item, null);
			holder.roomNo = (TextView) convertView
					.findViewById(R.id.view_roomNo);
			holder.roomType = (TextView) convertView
					.findViewById(R.id.view_roomType);
			holder.view_num = (TextView) convertView
					.findViewById(R.id.view_num);
			holder.price = (TextView) convertView.findViewById(R.id.view_price);
			holder.tvLocationUnit = (TextView) convertView.findViewById(R.id.tvLocationUnit);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.location_check1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SpaceCellModel model = dataList.get(position);
		holder.roomNo.setText(model.getCellCode());
		holder.roomType.setText(SpaceDict.getSpaceCellType(model
				.getSpaceCellType()));
		// Types 1 to 4 show the cell count. Any other type empties the field, so a recycled row
		// shows no stale number.
		if (model.getSpaceCellType() == 2 || model.getSpaceCellType() == 3) {
			holder.view_num.setText(model.getCellNum() + "");
		} else if (model.getSpaceCellType() == 1 || model.getSpaceCellType() == 4) {
			holder.view_num.setText(model.getCellNum() + "");
		} else {
			holder.view_num.setText("");
		}
		// Type 4 takes its unit from a string resource and every other type shows a per-month
		// unit. With no price, the unit text is left untouched.
		if (model.getCellPrice().size() > 0) {
			if (model.getSpaceCellType() == 4) {
				holder.tvLocationUnit.setText(R.string.unit_hours_room);
			} else {
				holder.tvLocationUnit.setText("/月");
			}
			
			// Only the first price is shown, cut at its first decimal point; an amount of 1500.0
			// becomes "1500" and is shown as ¥1500.
			String price = String.valueOf(model.getCellPrice().get(0).getAmount());
			price = price.substring(0, price.indexOf("."));
			holder.price.setText( "¥" + price);
		} else {
			holder.price.setText("¥" + "0");
		}

		// A null flag counts as unselected.
		if (model.getIsSelected() != null && model.getIsSelected()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		
		// The tag carries the current position, so the listener updates the right model even after
		// the row is rebound.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClicked(new CheckBox.OnClick() {

			@Override
			public void click(View v,  boolean isClick) {
				if (!isClick) {
					dataList.get((Integer) v.getTag()).setIsSelected(false);
				}else{
					dataList.get((Integer) v.getTag()).setIsSelected(true);
				}
				
			}
			
		});

		return convertView;
	}

	class ViewHolder {
		TextView roomNo;
		TextView roomType;
		TextView view_num;
		TextView price, tvLocationUnit;
		CheckBox checkBox;
	}

}
