/*
 * Builds and shows standard dialogs for one Activity context: OK-only, OK/cancel, a three-line
 * list, and CommonPopupDialog popups. Every show method checks isContextValid, dismisses whatever
 * is showing, creates a new dialog and shows it. Only then does it set the window's content view
 * and find its views, because an AlertDialog installs its own content when first shown and would
 * replace anything set earlier. Click listeners read the dialog field at click time, so they close
 * whichever dialog is current then.
 */
package com.dalnovex.market.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalnovex.framework.R;
import com.dalnovex.market.util2.LinkSpan;
import framework.log.Logger;

import java.util.List;

/**
 * Holds one dialog at a time. Each show method dismisses the current dialog and replaces the field, so
 * listeners and dismissDialog act on whichever dialog is current.
 */
public class DialogManager {
  private final static String TAG = DialogManager.class.getSimpleName();

  public interface OkCancelListener {
    void onConfirm();

    void onCancel();
  }

  public interface OkListener {
    void onOk();
  }

  private Context context;
  /**
   * Default cancelable flag for the two-argument showOkDialog.
   */
  private boolean cancelable = true;
  /**
   * Outside-touch setting used by showOkDialog and showCommonListDialog; showOkCancelDialog and
   * showCommonPopupDialog take theirs from arguments instead.
   */
  private boolean canceledOnTouchOutside = true;

  /**
   * Package-private so the click listener classes can dismiss or cancel the dialog that is current
   * when clicked.
   */
  Dialog dialog;

  private AlertDialog.Builder builder;
  private boolean keepOpen = true;

  public DialogManager(Context context) {
    this.context = context;
    builder = new AlertDialog.Builder(context);
    // Starts with an unshown dialog, so the isShowing checks in the show methods never hit null.
    dialog = builder.create();
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public boolean isContextValid() {
    if (this.context == null) {
      Logger.debug(TAG, "Fragment " + this + " not attached to Activity");
      return false;
    }
    if (dialog != null && dialog.getWindow() == null) {
      Logger.debug(TAG, "window null");
      return false;
    }
    if (((Activity) this.context).isFinishing()) {
      Logger.debug(TAG, "activity is finishing");
      return false;
    }
    // isDestroyed exists only from API 17, so older devices rely on the isFinishing check alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (((Activity) this.context).isDestroyed()) {
        Logger.debug(TAG, "activity is isDestroyed");
        return false;
      }
    }
    return true;
  }

  public void dismissDialog() {
    // Does nothing without a context, a dialog or a window; for an Activity context it also skips
    // dismissing while the activity is finishing.
    if (context != null && dialog != null && dialog.getWindow() != null) {
      if (context instanceof Activity) {
        if (!((Activity) context).isFinishing()) {
          dialog.dismiss();
        }
      } else {
        dialog.dismiss();
      }
    }
  }


  public void showOkCancelDialog(String message, String tips, String okText,
      int okColor, String cancelText, int cancelColor, boolean cancelable,
      OkCancelListener listener) {
    if (!isContextValid()) {
      Logger.debug(TAG, "showOkCancelDialog ActivityInvalid....");
      return;
    }
    // The old dialog is dismissed, and a fresh one is built from the shared builder.
    if (dialog.isShowing())
      dialog.dismiss();
    dialog = builder.create();
    dialog.setCancelable(cancelable);
    // Here cancelable also controls outside touches, unlike the canceledOnTouchOutside field the
    // other methods use.
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.show();
    final Window window = dialog.getWindow();
    window.setContentView(R.layout.layout_ok_cancel_label_dialog);
    TextView textMessage = (TextView) window.findViewById(R.id.message);
    textMessage.setText(message);
    TextView messageTipsView = (TextView) window.findViewById(R.id.message_tips);
    // Empty or null tips hide the tips line.
    if(TextUtils.isEmpty(tips)){
      messageTipsView.setVisibility(View.GONE);
    }else{
      messageTipsView.setText(tips);
    }
    TextView ok = (TextView) window.findViewById(R.id.btn_ok);
    // A color of 0 keeps the layout's own text color.
    if (okColor != 0)
      ok.setTextColor(okColor);
    ok.setText(okText);
    ok.setOnClickListener(new ConfirmClickListener(this, listener));

    TextView cancel = (TextView) window.findViewById(R.id.btn_cancel);
    // Without cancel text the cancel button and the v3 view are hidden, leaving only OK, and no
    // cancel listener is attached.
    if (TextUtils.isEmpty(cancelText)) {
      cancel.setVisibility(View.GONE);
      window.findViewById(R.id.v3).setVisibility(View.GONE);
    } else {
      cancel.setText(cancelText);
      cancel.setOnClickListener(new DialogCancelListener(this, listener));
    }
    if (cancelColor != 0)
      cancel.setTextColor(cancelColor);

  }

  public void showOkDialog(String message, OkListener listener) {
    showOkDialog(message, cancelable, listener);
  }

  public void showOkDialog(String message, boolean cancelable,
      OkListener listener) {
    showOkDialog(message, cancelable, listener, false);
  }

  /**
   * 确定 提示框
   * 
   * @param isHTML 是否支持HTML
   */
  public void showOkDialog(String message, boolean cancelable,
      OkListener listener, boolean isHTML) {

    if (!isContextValid()) {
      Logger.debug(TAG, "showOkDialog ActivityInvalid....");
      return;
    }
    if (dialog.isShowing())
      dialog.dismiss();
    dialog = builder.create();
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    dialog.show();

    final Window window = dialog.getWindow();
    window.setContentView(com.dalnovex.market.supermarket.R.layout.layout_ok_dialog);

    TextView textMessage = (TextView) window.findViewById(R.id.message);
    // For HTML, the message is parsed and made clickable through LinkMovementMethod, and
    // linkifyUrls swaps its URL spans for LinkSpans.
    if (isHTML) {
      textMessage.setText(Html.fromHtml(message));
      textMessage.setMovementMethod(LinkMovementMethod.getInstance());
      linkifyUrls(textMessage);
    } else {
      textMessage.setText(message);
    }



    TextView ok = (TextView) window.findViewById(R.id.btn_ok);
    // The OK button is only shown and wired when a listener is given; otherwise it keeps its
    // layout visibility.
    if (ok != null && listener != null) {
      ok.setVisibility(View.VISIBLE);
      ok.setOnClickListener(new SimpleOkClickListener(this, listener));
    }
  }


  /**
   * 为TextView 的链接部分设置监听
   * @param view
   */
  private void linkifyUrls(TextView view) {
    // Rebuilds the text with every span cleared, then lays a LinkSpan built with the manager's
    // context over each URLSpan's range. A URLSpan covering characters 5 to 12 becomes a LinkSpan
    // over 5 to 12 on the copy, and other styling spans from the HTML are dropped.
    CharSequence text = view.getText();
    if (text instanceof Spannable) {
      int end = text.length();
      Spannable sp = (Spannable) view.getText();
      URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
      SpannableStringBuilder style = new SpannableStringBuilder(text);
      style.clearSpans();
      for (URLSpan url : urls) {
        LinkSpan span = new LinkSpan(context, url.getURL());
        // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end extend the link, but not text
        // inserted at its start.
        style.setSpan(span, sp.getSpanStart(url), sp.getSpanEnd(url),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
      }
      view.setText(style);
    }
  }


  public void showCommonPopupDialog(String title, List<PopupItem> items,
      String cancelText, boolean cancelable, boolean canceledOnTouchOutside) {
    if (!isContextValid()) {
      Logger.debug(TAG, "showCommonPopupDialog ActivityInvalid..");
      return;
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    // The popup builds its own view, so no content view is set here; the cancel label is passed
    // straight through.
    dialog = new CommonPopupDialog(context, title, items, cancelText);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    dialog.show();
  }

  public void showCommonListDialog(String titleOne, String titleTwo,
      String titleThree, boolean cancelable, OkListener listener, String okTxt) {

    if (!isContextValid()) {
      Logger.debug(TAG, "showOkDialog ActivityInvalid....");
      return;
    }
    if (dialog.isShowing())
      dialog.dismiss();
    dialog = builder.create();
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    dialog.show();

    final Window window = dialog.getWindow();
    window.setContentView(com.dalnovex.market.supermarket.R.layout.common_list_dialog);
    TextView one = (TextView) window.findViewById(com.dalnovex.market.supermarket.R.id.title_one);
    if (!TextUtils.isEmpty(titleOne)) {
      one.setText(titleOne);
    } else {
      one.setVisibility(View.GONE);
    }
    TextView two = (TextView) window.findViewById(com.dalnovex.market.supermarket.R.id.title_two);
    if (!TextUtils.isEmpty(titleTwo)) {
      two.setText(titleTwo);
    } else {
      two.setVisibility(View.GONE);
    }
    TextView three = (TextView) window.findViewById(com.dalnovex.market.supermarket.R.id.title_three);
    if (!TextUtils.isEmpty(titleThree)) {
      three.setText(titleThree);
    } else {
      three.setVisibility(View.GONE);
    }
    TextView okView = (TextView) window.findViewById(R.id.btn_ok);
    // A missing OK text hides the button, though the listener below is still attached.
    if (!TextUtils.isEmpty(okTxt)) {
      okView.setText(okTxt);
    } else {
      okView.setVisibility(View.GONE);
    }
    okView.setOnClickListener(new TitledOkClickListener(this, listener));


  }

}
