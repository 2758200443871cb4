/*
 * Lists companies with a round logo, name, address, description and a phone button. getView binds
 * each CompanyInfoModel to a recycled row. It builds the address from the location parts and tags
 * the phone button with the company's phone number, forwarding the button's clicks to the listener
 * given to the constructor. A tap on the row opens CompanyDetails. Logos are taken from
 * ImageCacheUtils first and otherwise requested from AsyncImageLoader. Every image, including the
 * default icon used when no logo is available, is passed through setBitmap and
 * BitmapUtil.getCircleBitmap.
 */
package com.zalrevel.page.ware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevel.page.R;
import com.zalrevel.page.company.CompanyDetails;

import framework.adbanner.AsyncImageLoader;
import framework.adbanner.ImageCacheUtils;
import framework.adbanner.ImageCallback;
import framework.model.company.CompanyInfoModel;
import framework.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyAdapter extends BaseAdapter {
    private List<CompanyInfoModel> companys;
    private LayoutInflater inflater;
    private Context context;
    private AsyncImageLoader picLoader;
    private View.OnClickListener listener;

    public CompanyAdapter(Context context, List<CompanyInfoModel> companys, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0.
        setCompany(companys);
        picLoader = new AsyncImageLoader(context);
        this.listener = listener;
        // The default icon is decoded here only to record its width and height in picWidth and
        // picHeight.
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.company_default_icon);
        picWidth = b.getWidth();
        picHeight = b.getHeight();
    }

    private int picWidth;
    private int picHeight;

    private void setCompany(List<CompanyInfoModel> companys) {
        if (companys != null) {
            this.companys = companys;
        } else {
            this.companys = new ArrayList<CompanyInfoModel>();
        }

    }

    @Override
    public int getCount() {
        return companys.size();
    }

    @Override
    public Object getItem(int position) {
        return companys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.enterprise_company_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ivCompanyPic = (ImageView) convertView.findViewById(R.id.ivPartnerPic);
            viewHolder.ibPartnerPhone = (ImageButton) convertView.findViewById(R.id.ibPartnerPhone);
            viewHolder.tvCompanyName = (TextView) convertView.findViewById(R.id.tvCompanyName);
            viewHolder.tvCompanyHome = (TextView) convertView.findViewById(R.id.tvCompanyHome);
            viewHolder.tvCompanyDescription = (TextView) convertView.findViewById(R.id.tvCompanyDescription);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CompanyInfoModel company = companys.get(position);
        if (company != null) {
            viewHolder.tvCompanyName.setText(company.getCompanyName());
            // The address is country, province, city and area joined by single spaces.
            String address = company.getCountry() + " " + company.getProvince() +
                    " " + company.getCity() + " " + company.getArea();
            // When the city equals or contains the province, the city is left out: country China,
            // province Shanghai, city Shanghai and area Pudong give "China Shanghai Pudong"
            // instead of repeating Shanghai.
            if (company.getProvince().equals(company.getCity()) || company.getCity().contains(company.getProvince())) {
                address = company.getCountry() + " " + company.getProvince() +
                        " " + company.getArea();
            }
            viewHolder.tvCompanyHome.setText(address);
            viewHolder.tvCompanyDescription.setText(company.getCompanyDescription());

            // The listener receives the button itself and reads the phone number from its tag.
            viewHolder.ibPartnerPhone.setTag(company.getCompanyTel());
            viewHolder.ibPartnerPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
            // The logo is tagged with its url, so a late logo for a row since bound to another
            // company is dropped; a company without a logo shows the default icon.
            viewHolder.ivCompanyPic.setTag(company.getLogo());
            if (company.getLogo() != null) {
                Bitmap b = ImageCacheUtils.getBitmapFromCache(company.getLogo());
                // On a cache miss the loader is asked for the logo. Its return value is shown
                // right away, and a null return shows the default icon until the callback delivers
                // the logo.
                if (b == null) {
                    b = picLoader.loadDrawable(company.getLogo(), new ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap imageDrawable,
                                                String imageUrl) {
                            if (!TextUtils.equals(imageUrl, (String) viewHolder.ivCompanyPic.getTag())) {
                                return;
                            }
                            setBitmap(viewHolder.ivCompanyPic, imageDrawable);
                        }
                    });
                }
                setBitmap(viewHolder.ivCompanyPic, b);
            } else {
                setBitmap(viewHolder.ivCompanyPic, null);
            }
            // The row click is set on every bind, so a recycled row opens the company it now
            // shows, captured in the final local.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CompanyDetails.class);
                    // The details screen receives the company's vguid under the key
                    // "zalrevelPartnerId".
                    intent.putExtra("zalrevelPartnerId", company.getVguid());
                    context.startActivity(intent);
                }
            });
        }
        return convertView;

    }

    private void setBitmap(ImageView ivPic, Bitmap bitmap) {
        // A null bitmap is replaced by the default icon, decoded from resources again on each such
        // call, before the circle conversion.
        bitmap = BitmapUtil.getCircleBitmap(bitmap == null ? BitmapFactory
                .decodeResource(context.getResources(),
                        R.drawable.company_default_icon) : bitmap);
        ivPic.setImageBitmap(bitmap);

    }

    /**
     * Holds one row's views, found once at inflation and read back from the tag on reuse; being
     * static, it keeps no reference to the adapter.
     */
    static class ViewHolder {
        private ImageView ivCompanyPic;
        private TextView tvCompanyName;
        private TextView tvCompanyHome;
        private TextView tvCompanyDescription;
        private ImageButton ibPartnerPhone;


    }


}
