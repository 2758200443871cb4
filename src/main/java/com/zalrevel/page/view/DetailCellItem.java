/*
 * A row view for one space type: it inflates one layout and fills an icon, a type name looked up
 * in SpaceDict, a price label, a usage count and a remaining count. The four price overloads end
 * in two formatters: a monthly price per person, and an hourly total of seats times unit price,
 * labelled per person or per room.
 */
package com.zalrevel.page.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.util.SpaceDict;

public class DetailCellItem  extends LinearLayout{
	private ImageView ivSpaceDetailItemTypeIcon;
	private TextView tvSpaceDetailSpaceTypeName;
	private TextView tvSpaceDetailItemePrice;
	private TextView tvSpaceDetailSItemCount;
	private TextView tvSpaceDetailSItemRemainingCount;

	
	public DetailCellItem(Context context)
	{
		super(context);
		init();
	}
	
	@SuppressLint("InflateParams") 
	private void init()
	{
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_spacedetail_item, null);
		ivSpaceDetailItemTypeIcon = (ImageView) view.findViewById(R.id.ivSpaceDetailItemTypeIcon);
		tvSpaceDetailSpaceTypeName = (TextView) view.findViewById(R.id.tvSpaceDetailSpaceTypeName);
		tvSpaceDetailItemePrice = (TextView) view.findViewById(R.id.tvSpaceDetailItemePrice);
		tvSpaceDetailSItemCount = (TextView) view.findViewById(R.id.tvSpaceDetailSItemCount);
		tvSpaceDetailSItemRemainingCount = (TextView) view.findViewById(R.id.tvSpaceDetailSItemRemainingCount);
		addView(view);
	}
	
	
	public void setPic(int resId){
		// The resource is set as the background, while the Bitmap overload sets the image, so the
		// two can show at once.
		ivSpaceDetailItemTypeIcon.setBackgroundResource(resId);
	}
	
	public void setPic(Bitmap bm){
		ivSpaceDetailItemTypeIcon.setImageBitmap(bm);
	}
	
	/**
	 * 设置空间类型
	 */
	public void setSpaceType(int type)
	{
		tvSpaceDetailSpaceTypeName.setText(SpaceDict.getSpaceCellType(type));
	}
	
	/**
	 * 设置 价钱
	 * @param money
	 */
	
	public void setPrice(float money)
	{
		setPrice(money, true);
	}
	
	/**
	 * 设置 价钱
	 * @param money
	 * @param isZalrevel
	 */
	public void setPrice(float money, boolean isZalrevel)
	{
		String moneyStr = String.valueOf(money);
		// Cuts the text at the decimal point and drops the fraction without rounding, so 99.9f
		// shows as "99".
		moneyStr = moneyStr.substring(0, moneyStr.indexOf("."));
		tvSpaceDetailItemePrice.setText("¥" + moneyStr + "/人/月");
	}
	
	/**
	 * 设置 价钱、座位数
	 * @param seatNum 	座位数
	 * @param money		价格
	 */
	
	public void setPrice(int seatNum, float money)
	{
		// Defaults to the per-room label.
		setPrice(seatNum, money, false);
	}
	
	/**
	 * 设置 价钱、座位数
	 * @param seatNum 	座位数
	 * @param money		价格
	 * @param isTongJiOpenDesk		是否为单独工位
	 */
	public void setPrice(int seatNum, float money, boolean isTongJiOpenDesk)
	{
		// The multiplication happens before the cut: 4 seats at 25.5 give 102.0, which shows as
		// "102".
		String num = String.valueOf(seatNum * money);
		num = num.substring(0, num.indexOf("."));
		// True labels the total per hour per person; false labels it per hour per room.
		if(isTongJiOpenDesk){
			tvSpaceDetailItemePrice.setText("¥" + num + "/小时/人");
		}else{
			tvSpaceDetailItemePrice.setText("¥" + num + "/小时/间");
		}
		
	}
	
	/**
	 * 设置 使用人次
	 * @param count
	 */
	public void setSearCount(String count)
	{
		tvSpaceDetailSItemCount.setText(count);
	}
	/**
	 * 设置 剩余数量
	 * @param remainingCount
	 */
	public void setRemainingCount(String remainingCount)
	{
		tvSpaceDetailSItemRemainingCount.setText(remainingCount);
	}
	
}
