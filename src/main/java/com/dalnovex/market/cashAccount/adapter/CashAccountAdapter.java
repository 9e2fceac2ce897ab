/*
 * List adapter for withdrawal accounts with one row type, so getView hands every position to
 * bindView. Each row shows a default marker, a type icon and the account number. The marker gets a
 * DefaultAccountClickListener tied to that row's item, so tapping it asks CashAccountApi to make
 * that account the default.
 */
package com.dalnovex.market.cashAccount.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.cashAccount.model.CashAccountItem;

/**
 * 查询提现账号列表
 */
public class CashAccountAdapter extends BaseListAdapter<CashAccountItem> {


    public CashAccountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType always returns 0, so the switch always binds. Any other type would
        // return convertView unbound.
        final int type = getItemViewType(position);

        switch (type) {
            case 0:
                convertView = bindView(convertView, position);
                break;
            default:
                break;
        }

        return convertView;
    }


    public void findDefault() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) != null && "1".equals(getItems().get(i).getAccount_default())) {
            }
        }
    }


    private class ViewHolder {
        View rootView;
        ImageView defaultImage;
        ImageView typeImage;
        TextView numberText;
        View divider;

    }

    /**
     * Rows reuse convertView, with a ViewHolder stored in its tag. A value not set on every bind
     * stays from the item the row showed before. The type icon and the number text are cleared
     * when the type is empty or unknown, or when the number is empty.
     */
    private View bindView(View convertView, int position) {


        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();

            // With a null parent, the row root's layout_ attributes are not applied against the
            // list.
            convertView = inflater.inflate(R.layout.item_cash_account_list, null);

            holder.rootView = convertView;
            holder.typeImage = (ImageView) convertView.findViewById(R.id.img_account_type);
            holder.numberText = (TextView) convertView.findViewById(R.id.txt_account);
            holder.defaultImage = (ImageView) convertView.findViewById(R.id.img_default);
            holder.divider = convertView.findViewById(R.id.line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        CashAccountItem item = getItem(position);

        // For a null item nothing is bound, so a recycled row keeps its earlier marker listener as
        // well as its contents.
        if (item != null) {

            // Only the exact flag "1" shows the selected marker. Null, empty or any other value
            // shows the unselected one, so both branches overwrite a recycled row.
            if (!TextUtils.isEmpty(item.getAccount_default()) && item.getAccount_default().equals("1")) {
                holder.defaultImage.setImageResource(R.mipmap.common_selected);
            } else {
                holder.defaultImage.setImageResource(R.mipmap.common_unselected);
            }
            //提现账号类型 1支付宝 2微信 3 银联
            holder.typeImage.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.getAccount_type())) {
                if ("1".equals(item.getAccount_type())) {
                    holder.typeImage.setImageResource(R.drawable.icon_alipay);
                } else if ("2".equals(item.getAccount_type())) {
                    holder.typeImage.setImageResource(R.drawable.icon_wechat_pay);
                } else if ("3".equals(item.getAccount_type())) {
                    holder.typeImage.setImageResource(R.drawable.unionpay_mark);
                }
            }

            if (!TextUtils.isEmpty(item.getAccount_number())) {
                holder.numberText.setText(item.getAccount_number());
            } else {
                holder.numberText.setText("");
            }

            // A new listener is made on every bind, so the marker targets the item now in the row
            // and not the one the view was first inflated for.
            holder.defaultImage.setOnClickListener(new DefaultAccountClickListener(this, item));
        }


        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
