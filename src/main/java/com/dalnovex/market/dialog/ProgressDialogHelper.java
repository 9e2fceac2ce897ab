/*
 * Creates and immediately shows an indeterminate progress dialog, and dismisses one while
 * tolerating null.
 */
package com.dalnovex.market.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * ProgressDialog辅助方法
 * 方便调用和管理
 */
public class ProgressDialogHelper {
  public static ProgressDialog createProgressDialog(Context context,
      String message) {
    ProgressDialog progressDialog = new ProgressDialog(context);
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage(message);
    // Back can cancel it, but touches outside cannot.
    progressDialog.setCancelable(true);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.show();
    return progressDialog;
  }

  public static void dismissProgressDialog(ProgressDialog progressDialog) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }
}
