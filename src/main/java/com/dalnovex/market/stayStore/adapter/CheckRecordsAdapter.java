/*
 * List adapter for store join records that draws each CheckRecordsItem and routes its modify and
 * delete buttons to whichever listener the host set. A delete click stores the row's position in
 * selectedPosition before calling out. When the host later calls removeSelected or reload, that
 * row is taken out of items and the list is redrawn. The avatar URL is path followed by the image
 * name, and stateText turns the state code into display text.
 */
package com.dalnovex.market.stayStore.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseListAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.stayStore.model.CheckRecordsItem;

/**
 * Rows of the user's store join records. The delete button asks the action listener, or else the
 * delete listener, to delete the row's record; the row is kept as the selected one until
 * removeSelected or reload drops it once the server confirms.
 */
public class CheckRecordsAdapter extends BaseListAdapter<CheckRecordsItem> {

    public interface OnStoreDeleteListener {
        void deleteStore(String id);
    }

    public interface OnActionListener {
        void onDelete(String id);

        void onModify(String id);
    }

    /**
     * Prefix put before each avatar image name; empty until setPath is called.
     */
    private String path = "";
    /**
     * When set, this listener makes the modify button visible and takes delete clicks in place of
     * listener.
     */
    private OnActionListener actionListener;
    private OnStoreDeleteListener listener;
    /**
     * -1 means no delete is pending; a delete click sets it and removeSelected resets it.
     */
    private int selectedPosition = -1;

    public CheckRecordsAdapter(Context context) {
        super(context);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setListener(OnStoreDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the row whose delete was asked for last, if any.
     */
    public void removeSelected() {
        // The bounds check skips a stale position, for example 5 after the list shrank to 3 rows,
        // but the reset and redraw still happen.
        if (selectedPosition >= 0 && selectedPosition < items.size()) {
            items.remove(selectedPosition);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void reload() {
        // Same as removeSelected; nothing is fetched again here.
        removeSelected();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_records_layout, null);
        }
        final CheckRecordsItem item = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.imgMain);
        // A null avatar gives loadDefaultImage a null URL rather than the bare path.
        loadDefaultImage(item.getAvatar() != null ? path + item.getAvatar().getImg() : null, image);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.txt_classify)).setText(item.getSc_name());
        ((TextView) convertView.findViewById(R.id.txt_address)).setText(
                (item.getArea_info() == null ? "" : item.getArea_info()) + (item.getAddress() == null ? "" : item.getAddress()));
        ((TextView) convertView.findViewById(R.id.txt_state)).setText(stateText(item.getState()));
        ((TextView) convertView.findViewById(R.id.txt_time)).setText(item.getCreatetime());

        Button modifyButton = (Button) convertView.findViewById(R.id.btn_modify);
        // Shown only when actionListener is set, because that is the listener its click handler
        // calls.
        modifyButton.setVisibility(actionListener != null ? View.VISIBLE : View.GONE);
        modifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onModify(String.valueOf(item.getId()));
            }
        });
        Button deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
        // Shown if either listener is set; the click handler uses actionListener when both are
        // present.
        deleteButton.setVisibility(actionListener != null || listener != null ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before calling out, so a confirmation that arrives later removes this
                // row. A second delete before the answer overwrites the first position.
                selectedPosition = position;
                if (actionListener != null) {
                    actionListener.onDelete(String.valueOf(item.getId()));
                } else {
                    listener.deleteStore(String.valueOf(item.getId()));
                }
            }
        });
        return convertView;
    }

    /**
     * The states the record lists are fetched by: 0 under review, 1 passed, 2 failed.
     */
    private static String stateText(String state) {
        // Any other value is returned unchanged and shown as it is.
        if ("0".equals(state)) {
            return "审核中";
        } else if ("1".equals(state)) {
            return "审核通过";
        } else if ("2".equals(state)) {
            return "审核失败";
        }
        return state;
    }
}
