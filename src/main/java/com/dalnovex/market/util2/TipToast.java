/*
 * makeText builds a TipToast from the toast_view layout, centered vertically, and its show method
 * cancels it 600 ms later through DismissRunnable. showMessage works differently: it keeps one
 * plain Toast built on the application context and reuses it for every message, replacing only its
 * text.
 */
package com.dalnovex.market.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.supermarket.R;

/**
 * Toast绘制辅助类，布局自动居中显示，可直接调用{@link #makeText(Context, CharSequence, int)}来构建。
 */
public class TipToast extends Toast {
	
	/**
	 * Created on the first showMessage call and then reused for the life of the process.
	 */
	private static Toast sharedToast=null;

	public TipToast(Context context) {
		super(context);
	}
	
	/**
	 * 构造一个自定义Toast。
	 * 
	 * @param context
	 * @param text
	 * @return
	 */
	public static TipToast makeText(Context context, CharSequence text) {
		return makeText(context, text, LENGTH_SHORT);
	}
	
	/**
	 * 构造一个自定义Toast。
	 * @param context
	 * @param text
	 * @param duration
	 * @return
	 */
	@SuppressLint("InflateParams")
	public static TipToast makeText(Context context, CharSequence text, int duration){
		TipToast result = new TipToast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.toast_view, null);
        TextView tv = (TextView)v.findViewById(R.id.tips_msg);
        tv.setText(text);
        
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        
        return result;
	}
	
	/**
	 * Works only on a toast whose view contains tips_msg, as one built by makeText does; otherwise
	 * it throws.
	 */
	@Override
	public void setText(CharSequence s) {
		if (getView() == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
		TextView tv = (TextView) getView().findViewById(R.id.tips_msg);
        if (tv == null) {
            throw new RuntimeException("This Toast was not created with Toast.makeText()");
        }
        tv.setText(s);
	}
	
	@Override
	public void show() {
		// new Handler() binds to the calling thread's Looper, so show must be called from a thread
		// that has one, such as the main thread.
		super.show();
		
		//600毫秒后关闭
		new Handler().postDelayed(new DismissRunnable(this), 600);
	}
	
	/**
	 * 显示提示消息
	 * @param message
	 */
	public static void showMessage(String message)
	{
		if (sharedToast == null) {
			// A plain Toast, not a TipToast, so these messages use the platform toast layout and
			// its own duration, without the 600 ms cancel.
			sharedToast = Toast.makeText(MarketApplication.getInstance(), message, Toast.LENGTH_SHORT);
		}else {
			sharedToast.setText(message);
		}
		
		sharedToast.show();
	}
}
