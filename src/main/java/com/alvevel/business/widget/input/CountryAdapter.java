/*
 * Binds the country list, header rows included, to a ListView row layout and marks the row whose
 * code equals the preselected one. The list is held by reference, and the adapter registers itself
 * with CountryManager on construction. When the manager refills the list, it triggers
 * notifyDataSetChanged; clear must be called to end that registration. Rows are recycled through a
 * ViewHolder, so every bind resets the visibility of any part a previous use may have changed.
 */
package com.alvevel.business.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvalia.utils.DeviceUtils;
import com.obvalia.utils.BitmapUtils;

import java.util.ArrayList;

import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;

public class CountryAdapter extends BaseAdapter implements CountryManager.CountryDataListener {
    private final Context mContext;
    private final ArrayList<Country> mCountryList;
    private final String mSelectCode;

    /**
     * countryList is used as given, not copied. selectCode may be null or empty, in which case no
     * row is marked.
     */
    public CountryAdapter(Context context, ArrayList<Country> countryList, String selectCode) {
        mContext = context;
        mSelectCode = selectCode;
        mCountryList = countryList;
        CountryManager.getInstance().registerOnCountryDataUpdateListener(this);
    }

    public void clear() {
        CountryManager.getInstance().unregisterOnCountryDataUpdateListener(this);
    }

    @Override
    public int getCount() {
        return mCountryList == null ? 0 : mCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Header rows show only the letter text and hide the info container and divider; country rows
     * show the opposite. A recycled view may have been either kind, so each branch puts every part
     * it depends on back into its own state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(EngErrorLayouts.view_item_country, null);
            holder.setCountryText(convertView.findViewById(EngErrorIds.tv_country));
            holder.setFlag(convertView.findViewById(EngErrorIds.iv_country_flag));
            holder.setCountrySelect(convertView.findViewById(EngErrorIds.iv_country_selected));
            holder.setDivider(convertView.findViewById(EngErrorIds.v_divider));
            holder.setLetterText(convertView.findViewById(EngErrorIds.tv_letter));
            holder.setContainer(convertView.findViewById(EngErrorIds.ll_info_container));
            convertView.setTag(holder);
        }
        Country country = (Country) getItem(position);
        if (country.isLetter()) {
            holder.getContainer().setVisibility(View.GONE);
            holder.getDivider().setVisibility(View.GONE);
            holder.getLetterText().setVisibility(View.VISIBLE);
            holder.getLetterText().setText(country.country());
            return convertView;
        }
        if (holder.getLetterText().getVisibility() == View.VISIBLE) {
            holder.getLetterText().setVisibility(View.GONE);
        }
        if (holder.getContainer().getVisibility() == View.GONE) {
            holder.getContainer().setVisibility(View.VISIBLE);
        }

        // A Chinese device language shows the Chinese name; any other language shows the English
        // one.
        if (DeviceUtils.isLanguageChinese()) {
            holder.getCountryText().setText(country.countryCn());
        } else {
            holder.getCountryText().setText(country.country());
        }
        // Flag images are read from the assets flags folder by the stored flag name. For example,
        // a flag of cn.png loads flags/cn.png.
        holder.getFlag().setImageBitmap(BitmapUtils.getImageFromAssetsFile(mContext, "flags/" + country.getCountryFlag()));
        if(holder.getDivider().getVisibility() == View.GONE){
            holder.getDivider().setVisibility(View.VISIBLE);
        }
        // The check mark is hidden again on every non-matching row, so a recycled view never keeps
        // the mark of another country.
        if (!TextUtils.isEmpty(mSelectCode) && mSelectCode.equals(country.code())) {
            holder.getCountrySelect().setVisibility(View.VISIBLE);
        } else {
            if (holder.getCountrySelect().getVisibility() == View.VISIBLE) {
                holder.getCountrySelect().setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public void onCountryDataUpdate() {
        notifyDataSetChanged();
    }

    /**
     * Caches the views found in a row when it is first inflated, so binding a recycled row needs
     * no findViewById calls.
     */
    private class ViewHolder {
        private TextView tvCountry;
        private ImageView ivFlag;
        private ImageView ivCountrySelect;
        private View vDivider;
        private TextView tvLetter;
        private LinearLayout llContainer;

        public ImageView getCountrySelect() {
            return ivCountrySelect;
        }

        public ImageView getFlag() {
            return ivFlag;
        }

        public LinearLayout getContainer() {
            return llContainer;
        }

        public TextView getCountryText() {
            return tvCountry;
        }

        public TextView getLetterText() {
            return tvLetter;
        }

        public View getDivider() {
            return vDivider;
        }


        public void setCountrySelect(ImageView select) {
            ivCountrySelect = select;
        }

        public void setFlag(ImageView flag) {
            ivFlag = flag;
        }

        public void setContainer(LinearLayout container) {
            llContainer = container;
        }

        public void setCountryText(TextView countryText) {
            tvCountry = countryText;
        }

        public void setLetterText(TextView letterText) {
            tvLetter = letterText;
        }

        public void setDivider(View divider) {
            vDivider = divider;
        }
    }

}
