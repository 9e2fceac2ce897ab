/*
 * Shows a city list that mixes section headings and city rows, choosing the layout from each
 * CityInfo's type, and maps a sidebar letter to a list position. getItemViewType maps type 0 to
 * heading rows and type 1 to city rows, and getView sends each kind to its own builder with its
 * own holder class. getPositionForSection scans the items and tests the first letter of the title
 * just before each one.
 */
package com.dalnovex.market.locationInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalnovex.contentproviderdemo.db.entity.CityInfo;
import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;

import java.util.regex.Pattern;

public class CityAdapter extends BaseListAdapter<CityInfo> implements SectionIndexer{

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other type, or a null item, gives -1; that matches no case, so the convertView
        // passed in is returned unchanged, possibly null.
        int type = getItemViewType(position);
        switch(type){
            case 0:
                convertView = buildSectionView(convertView, position);
                break;
            case 1:
                convertView = buildCityView(convertView,position);
                break;
        }


        return convertView;
    }

    /**
     * Builds or reuses a heading row. Because getViewTypeCount returns 2, the list hands back only
     * a recycled view of the same type here, so reading the tag as this holder type holds.
     */
    private View buildSectionView(View convertView, int position){
        SectionViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SectionViewHolder();
            convertView = inflater.inflate(R.layout.fragment_location_info_one_layout, null);
            viewHolder.itemView = convertView;
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.location_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SectionViewHolder) convertView.getTag();
        }

        CityInfo cityInfo = getItem(position);
        // getCityTitle must not return null, since trim is called on it before the emptiness
        // check.
        if(!TextUtils.isEmpty(cityInfo.getCityTitle().trim())){
            viewHolder.titleText.setText(cityInfo.getCityTitle().trim());
        }else{
            viewHolder.titleText.setText("");
        }

        return convertView;
    }

    /**
     * Works like buildSectionView but uses the city-row layout and its own holder type.
     */
    private View buildCityView(View convertView, int position){
        CityViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CityViewHolder();
            convertView = inflater.inflate(R.layout.fragment_location_info_two_layout, null);
            viewHolder.itemView = convertView;
            viewHolder.titleText = (TextView)convertView.findViewById(R.id.location_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        CityInfo cityInfo = getItem(position);
        if(!TextUtils.isEmpty(cityInfo.getCityTitle().trim())){
            viewHolder.titleText.setText(cityInfo.getCityTitle().trim());
        }else{
            viewHolder.titleText.setText("");
        }

        return convertView;
    }

    class SectionViewHolder{
        View itemView;
        TextView titleText;
    }

    class CityViewHolder{
        View itemView;
        TextView titleText;
    }


    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {

        if(getItems() == null){
            return -1;
        }

        // The letter tested for index i comes from the title at i - 1; index 0 uses a blank, which
        // maps to '#'. Example: titles A, Anshan, B, Beijing with section 'B' give 3, the index
        // just after the title starting with B.
        for (int i = 0; i < getItems().size(); i++) {
            try {
                String l = firstLetter(
                        i - 1 >= 0 ? getItems().get(i -1).getCityTitle().trim(): " ");
                char firstChar = l.toUpperCase().charAt(0);
                // section is compared with the char as a number, so a caller passes the letter's
                // character code.
                if (firstChar == section) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    @Override
    public int getItemViewType(int position) {

        CityInfo info = getItem(position);
        if(info != null){
            if(info.getType() == 0 ){
                return 0;
            }else if(info.getType() == 1 ){
                return 1;
            }
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;

    }

    /**
     * Returns the uppercase first character when it is an ASCII letter, and '#' otherwise,
     * including for null or blank input. For example, "shanghai" gives "S" and "1st" gives "#".
     */
    private String firstLetter(String nickName) {
        String sortString;
        if (nickName == null) {
            sortString = "#";
        } else if (nickName.trim().length() == 0) {
            sortString = "#";
        } else {
            char first = nickName.trim().substring(0, 1).charAt(0);
            String pattern = "^[A-Za-z]+$";
            boolean flag = Pattern.compile(pattern).matcher(
                    String.valueOf(first)).matches();
            if (flag) {
                sortString = String.valueOf(first).toUpperCase();
            } else {
                sortString = "#";
            }
        }
        return sortString;
    }
}
