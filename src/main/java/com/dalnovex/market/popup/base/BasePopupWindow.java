package com.dalnovex.market.popup.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dalnovex.market.util.InputUtil;

/**
 * Full-screen popup over the activity. The constructor builds the popup view from
 * createPopupView/onCreatePopupView, then createContentView, then initContentContainer, so
 * subclasses can look their views up right after super(activity). The dismiss view (tapped to
 * close), the animated view and the show and dismiss animations come from the hooks below; each
 * hook falls back to the next name a subclass may override instead.
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private Activity activity;
    private View popupView;
    private View contentContainer;
    private PopupAnchorCallback anchorCallback;
    private int offsetY;
    private boolean dismissWhenTouchOutside = true;
    private boolean autoShowInput;
    private boolean dismissing;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = createPopupView();
        View content = createContentView();
        if (content != null) {
            popupView = content;
        }
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOnDismissListener(this);
        contentContainer = initContentContainer();
        View dismissView = getBackgroundView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new OutsideClickListener());
        }
    }

    public Context getContext() {
        return activity;
    }

    /** Popup view made before createContentView; null unless a subclass makes one. */
    public View createPopupView() {
        return onCreatePopupView();
    }

    public View onCreatePopupView() {
        return null;
    }

    /** Root view of the popup; by default the one createPopupView made. */
    public View createContentView() {
        return getPopupView();
    }

    public View getPopupView() {
        return getPopupRootView();
    }

    public View getPopupRootView() {
        return popupView;
    }

    /** Container that holds the shown content; it is animated when no animated view is given. */
    public View initContentContainer() {
        return null;
    }

    /** Dim layer behind the content: the whole popup view. */
    protected View getMaskView() {
        return popupView;
    }

    /** View whose tap dismisses the popup (see setDismissWhenTouchOutside). */
    public View getBackgroundView() {
        return getDismissView();
    }

    public View getDismissView() {
        return getClickToDismissView();
    }

    public View getClickToDismissView() {
        return findDismissView();
    }

    public View findDismissView() {
        return null;
    }

    /** View the show and dismiss animations run on. */
    public View getAnimaView() {
        return getAnimatedView();
    }

    public View getAnimatedView() {
        return findImageView();
    }

    public View findImageView() {
        return contentContainer;
    }

    /** View kept above the soft keyboard while typing. */
    public View getLiftedView() {
        return null;
    }

    /** Field focused, with the keyboard shown, on show when setAutoShowInput(true). */
    public EditText getInputView() {
        return null;
    }

    protected Animation getShowAnimation() {
        return createShowAnimation();
    }

    protected Animation createShowAnimation() {
        return createAnimation();
    }

    protected Animation createAnimation() {
        return getViewAnimation();
    }

    protected Animation getViewAnimation() {
        return getEnterAnimation();
    }

    protected Animation getEnterAnimation() {
        return null;
    }

    protected Animation getDismissAnimation() {
        return getExitAnimation();
    }

    protected Animation getExitAnimation() {
        return null;
    }

    public Animator getShowAnimator() {
        return getEnterAnimator();
    }

    public Animator getEnterAnimator() {
        return null;
    }

    public Animator getExitAnimator() {
        return createDismissAnimator();
    }

    public Animator createDismissAnimator() {
        return null;
    }

    protected View inflateView(int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }

    protected View createPopupById(int layoutId) {
        return inflateView(layoutId);
    }

    public View findViewById(int id) {
        return getContentView() != null ? getContentView().findViewById(id) : null;
    }

    public View findView(int id) {
        return findViewById(id);
    }

    /** Slide in along Y; from and to are fractions of the view's own height. */
    protected Animation createSlideAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }

    /** Slide along Y from fromY to toY pixels. */
    protected Animation createAnimation(int fromY, int toY, int duration) {
        Animation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }

    protected Animation createScaleInAnimation() {
        Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    protected Animation getDefaultScaleAnimation() {
        return createScaleInAnimation();
    }

    protected Animation getDefaultAnimation() {
        return createScaleInAnimation();
    }

    protected Animation getDefaultEnterAnimation() {
        return createScaleInAnimation();
    }

    /** Rises 250 px while fading in from 0.4 alpha. */
    protected Animator getDefaultShowAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = getAnimaView();
        if (view != null) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", 250f, 0f).setDuration(400),
                    ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1f).setDuration(375));
        }
        return animatorSet;
    }

    protected Animator getDefaultEnterAnimator() {
        return getDefaultShowAnimator();
    }

    public void setDismissWhenTouchOutside(boolean dismiss) {
        dismissWhenTouchOutside = dismiss;
    }

    public void setDismissOnOutsideTouch(boolean dismiss) {
        setDismissWhenTouchOutside(dismiss);
    }

    /** The window gets the back key, which dismisses it, only while it is focusable. */
    public void setBackPressEnable(boolean enable) {
        setFocusable(enable);
    }

    public void setDismissOnBackPressed(boolean enable) {
        setBackPressEnable(enable);
    }

    public void setAutoShowInput(boolean autoShowInput) {
        this.autoShowInput = autoShowInput;
    }

    public void setAnchorCallback(PopupAnchorCallback callback) {
        anchorCallback = callback;
    }

    public void setPopupListener(PopupAnchorCallback callback) {
        setAnchorCallback(callback);
    }

    /** Distance below the anchor's top at which showBelow places the popup. */
    public void setYOffset(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetY(int offsetY) {
        setYOffset(offsetY);
    }

    public void setAnchorHeight(int height) {
        setYOffset(height);
    }

    /** Shows over the whole activity. */
    public void showPopup() {
        if (!isShowing()) {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            onShown();
        }
    }

    public void show() {
        showPopup();
    }

    public void display() {
        showPopup();
    }

    /**
     * Shows from the anchor's top down to the bottom of the activity, moved down by the y offset
     * that the anchor callback may set from the anchor.
     */
    public void showBelow(View anchor) {
        if (!isShowing()) {
            if (anchorCallback != null) {
                anchorCallback.onAnchorReady(popupView, anchor, isShowing());
            }
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int y = location[1] + offsetY;
            setHeight(activity.getWindow().getDecorView().getHeight() - y);
            showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, y);
            onShown();
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            showPopup();
        }
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    private void onShown() {
        View view = getAnimaView();
        Animation animation = getShowAnimation();
        if (animation != null && view != null) {
            view.startAnimation(animation);
        }
        Animator animator = getShowAnimator();
        if (animator != null) {
            animator.start();
        }
        EditText input = getInputView();
        if (autoShowInput && input != null) {
            input.requestFocus();
            InputUtil.showKeyboardDelayed(input, 200);
        }
    }

    /** Runs the dismiss animation, if any and its view is in the window, then closes the window. */
    @Override
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animator animator = getExitAnimator();
        Animation animation = getDismissAnimation();
        View view = getAnimaView();
        if (animator != null) {
            dismissing = true;
            animator.addListener(new DismissEndListener());
            animator.start();
        } else if (animation != null && view != null && view.isAttachedToWindow()) {
            dismissing = true;
            view.startAnimation(animation);
            view.postDelayed(new DismissEndListener(), animation.getDuration());
        } else {
            super.dismiss();
        }
    }

    public void dismissPopup() {
        dismiss();
    }

    public void hidePopup() {
        dismiss();
    }

    public void collapse() {
        dismiss();
    }

    private void dismissNow() {
        dismissing = false;
        super.dismiss();
    }

    /** Called once the window has closed. */
    @Override
    public void onDismiss() {
    }

    /**
     * Told the popup view and the anchor (and whether the popup is showing) before showBelow
     * places the popup; returns whether it adjusted the offset.
     */
    public interface PopupAnchorCallback {
        boolean onAnchorReady(View popupView, View anchor, boolean isShowing);
    }

    private class OutsideClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (dismissWhenTouchOutside) {
                dismiss();
            }
        }
    }

    private class DismissEndListener extends AnimatorListenerAdapter implements Runnable {
        @Override
        public void onAnimationEnd(Animator animation) {
            dismissNow();
        }

        @Override
        public void run() {
            dismissNow();
        }
    }
}
