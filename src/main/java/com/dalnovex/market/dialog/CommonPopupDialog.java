/*
 * Shows a bottom-anchored popup with an optional title, a column of tappable items and a cancel
 * button. The constructor inflates the layout, wires cancel to a PopupCancelListener and anchors
 * the window at the bottom. It then fills the container by alternating addDivider and addItem, and
 * each item's PopupItemClickListener runs its callback and dismisses the dialog.
 */
package com.dalnovex.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;

import java.util.List;

/**
 * 通用弹出框
 */
public class CommonPopupDialog extends Dialog implements View.OnClickListener {

  private int mode;
  protected ViewGroup moreContainer;
  private ViewGroup contentView;
  private TextView messageView;
  private TextView cancelButton;

  public CommonPopupDialog(Context context, String title, List<PopupItem> items,
      String cancelText) {
    // Wraps the cancel label in a PopupItem with no callback, so cancel only dismisses.
    this(0, context, title, items, new PopupItem(cancelText, null));
  }

  public CommonPopupDialog(int mode, Context context, String title,
      List<PopupItem> items, PopupItem cancelItem) {
    super(context, R.style.Dialog_Fullscreen);
    this.mode = mode;

    contentView = (ViewGroup) View.inflate(getContext(),
        R.layout.layout_common_popup_dialog, null);
    moreContainer = (ViewGroup) contentView.findViewById(R.id.ll_more);
    messageView = (TextView) contentView.findViewById(R.id.tv_message);

    cancelButton = (TextView) contentView
        .findViewById(com.dalnovex.framework.R.id.btn_cancel);
    cancelButton.setOnClickListener(new PopupCancelListener(this, cancelItem));
    setContentView(contentView);

    Window window = getWindow();
    WindowManager.LayoutParams lps = window.getAttributes();
    // Only the height changes, to wrap content, so with bottom gravity the dialog hugs the bottom
    // edge.
    lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    window.setGravity(Gravity.BOTTOM);
    window.setAttributes(lps);
    window.setWindowAnimations(R.style.DialogAnimation);
    if (items != null && items.size() > 0) {
      if (title != null && !title.isEmpty()) {
        setMessage(title);
      }
      moreContainer.setVisibility(View.VISIBLE);
      // A divider precedes every item but the first, and the first too when a title shows: three
      // items with a title give divider, item, divider, item, divider, item.
      for (int i = 0; i < items.size(); ++i) {
        if (i == 0) {
          if (title != null && !title.isEmpty()) {
            addDivider();
          }
        } else {
          addDivider();
        }
        addItem(items.get(i));
      }
    }

    // Without a non-empty label the button keeps the layout's own visibility.
    if (cancelItem != null && cancelItem.text != null
        && !cancelItem.text.isEmpty()) {
      cancelButton.setVisibility(View.VISIBLE);
      cancelButton.setText(cancelItem.text);
    }
  }

  public void setMessage(String message) {
    messageView.setVisibility(View.VISIBLE);
    messageView.setText(message);

  }

  /**
   * Null items are skipped, and each item is inflated from its own layoutRes.
   */
  public void addItem(PopupItem item) {
    if (item != null) {
      TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(
          item.layoutRes, moreContainer, false);
      tv.setText(item.text);
      tv.setOnClickListener(new PopupItemClickListener(this, item));
      // The child count grows with every item and divider, so ids within one dialog never repeat.
      tv.setId(135798642 + moreContainer.getChildCount());
      moreContainer.addView(tv, moreContainer.getChildCount());

    }
  }

  public void addDivider() {
    View tv = LayoutInflater.from(getContext()).inflate(
        R.layout.layout_common_popup_dialog_divider, moreContainer, false);
    tv.setVisibility(View.VISIBLE);
    moreContainer.addView(tv, moreContainer.getChildCount());
  }

  @Override
  public void onClick(View v) {
  }
}
