/*
 * Binds invoice items into reusable list rows that show a selection icon, a title and a content
 * line, and wires each row's delete button and selection icon to an ItemActionListener. getView
 * builds or reuses a row through a view holder kept in the row's tag, then fills it from the item
 * at that position. Taps travel through DeleteClickListener and SelectClickListener, which read
 * the listener field when the tap happens. setListener must be called before rows are built, or
 * those rows get no click handlers.
 */
package com.dalnovex.market.invoiceCenter.invoice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.invoiceCenter.model.InvoiceModel;

public class InvoiceAdapter extends BaseListAdapter<InvoiceModel.InvoiceItem> {

    /**
     * Read by the click handlers when a tap happens; if it is null while a row is bound, that row
     * gets no click handlers.
     */
    ItemActionListener listener;
    private class InvoiceViewHolder{
        View itemView;
        ImageView selectImage;
        TextView titleText;
        TextView contentText;
        ImageButton deleteButton;
    }

    public InvoiceAdapter(Context context) {
        super(context);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvoiceViewHolder holder;
        if(convertView == null){
            holder = new InvoiceViewHolder();
            convertView = inflater.inflate(R.layout.item_invoice_layout,null);
            holder.itemView = convertView;
            holder.selectImage = (ImageView)convertView.findViewById(R.id.img_select);
            holder.titleText = (TextView)convertView.findViewById(R.id.txt_title);
            holder.contentText = (TextView)convertView.findViewById(R.id.txt_content);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.img_btn_delete);
            // The holder stored in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (InvoiceViewHolder)convertView.getTag();
        }

        InvoiceModel.InvoiceItem item = getItem(position);
        if (item.isSelected()) {
            holder.selectImage.setImageResource(R.mipmap.common_selected);
        } else {
            holder.selectImage.setImageResource(R.mipmap.common_unselected);
        }

        // An empty title clears the text, so a recycled row never keeps the previous item's title.
        if (!TextUtils.isEmpty(item.getInv_title())) {
            holder.titleText.setText("发票抬头：" + item.getInv_title());
        } else {
            holder.titleText.setText("");
        }

        if (!TextUtils.isEmpty(item.getInv_content())) {
            holder.contentText.setText("发票内容：" + item.getInv_content());
        } else {
            holder.contentText.setText("");
        }

        // New handlers are attached on every bind, so a recycled row reports the position it now
        // shows, not the one it was built for.
        if (listener != null) {
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
            holder.selectImage.setOnClickListener(new SelectClickListener(this,position));
        }
        return convertView;
    }

    public interface ItemActionListener {
        void onDeleteClick(int position);
        void onSelectClick(int position);
    }
}
