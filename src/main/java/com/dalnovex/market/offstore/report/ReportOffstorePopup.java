/*
 * Shows a popup for reporting an offline store, with four reason check boxes, a free-text input,
 * and cancel and confirm buttons found in the inflated content view. Both buttons route to
 * onClick. On confirm, the labels of the checked boxes are joined with commas. They are then sent
 * with the trimmed input and the store id as a string map to the IOffstoreApi service obtained
 * from CoreBus, and the popup closes. The base popup class calls back into the overrides here for
 * the content view, the animated view, the input field, and the show and exit animators.
 */
package com.dalnovex.market.offstore.report;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalnovex.framework.R;
import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.offstore.IOffstoreApi;
import framework.log.Logger;

import java.util.HashMap;

public class ReportOffstorePopup extends BasePopupWindow implements View.OnClickListener {
    private Button cancelButton;
    private Button confirmButton;
    private EditText inputEdit;
    private String storeId;
    private CheckBox[] reasonBoxes;

    public ReportOffstorePopup(Activity context,String storeId) {
        super(context);
        // The array length of 4 matches the four check box lookups below, and the loop in onClick
        // visits every slot.
        reasonBoxes = new CheckBox[4];
        cancelButton = (Button) findView(R.id.btn_cancel);
        // The cancel id comes from com.dalnovex.framework.R and the others from the supermarket R.
        // The cases in onClick must use the same constants.
        confirmButton = (Button) findView(com.dalnovex.market.supermarket.R.id.btn_Compelete);
        inputEdit = (EditText) findView(com.dalnovex.market.supermarket.R.id.ed_input);
        reasonBoxes[0] = (CheckBox) findView(com.dalnovex.market.supermarket.R.id.checkBox1);
        reasonBoxes[1]= (CheckBox) findView(com.dalnovex.market.supermarket.R.id.checkBox2);
        reasonBoxes[2]= (CheckBox) findView(com.dalnovex.market.supermarket.R.id.checkBox3);
        reasonBoxes[3]= (CheckBox) findView(com.dalnovex.market.supermarket.R.id.checkBox4);
        // The id may be null; that case is caught only when confirm is pressed.
        this.storeId = storeId;
        setAutoShowInput(true);
        bindClickListeners();
    }

    @Override
    protected Animation getViewAnimation() {
        return null;
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultShowAnimator();
    }

    /**
     * 举报内容输入框
     */
    @Override
    public EditText getInputView() {
        return inputEdit;
    }

    @Override
    public View getLiftedView() {
        return getPopupView();
    }

    /**
     * popup的显示内容View
     */
    @Override
    public View createContentView() {
        return LayoutInflater.from(getContext()).inflate(com.dalnovex.market.supermarket.R.layout.popup_window_offstore_report_layout, null);
    }

    /**
     * 执行动画的View
     */
    @Override
    public View getAnimatedView() {
        return findView(com.dalnovex.market.supermarket.R.id.popup_anima);
    }

    /**
     * 退出动画：下移并淡出
     */
    @Override
    public Animator getExitAnimator() {
        // On API 11 and above, moves the animated view 250 px down over 400 ms while fading it
        // from alpha 1 to 0.4 over 375 ms, both running together. Below 11 the result is null. If
        // the animated view is missing, the result is an AnimatorSet with no children.
        AnimatorSet animatorSet = null;
        if (Build.VERSION.SDK_INT >= 11) {
            animatorSet = new AnimatorSet();
            if (getAnimatedView() != null) {
                ObjectAnimator ofY = ObjectAnimator.ofFloat(getAnimatedView(), "translationY", new float[]{0.0f, 250.0f}).setDuration(400L);
                ObjectAnimator alphaOut = ObjectAnimator.ofFloat(getAnimatedView(), "alpha", new float[]{1f, 0.4f}).setDuration(375L);
                animatorSet.playTogether(ofY, alphaOut);
            }
        }
        return animatorSet;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the popup; confirm validates the input, builds the request map and
        // submits it.
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case com.dalnovex.market.supermarket.R.id.btn_Compelete:
                // Without a store id nothing can be reported, so an error toast is shown and the
                // popup closes without calling the service.
                if(storeId==null){
                    TipToast.showMessage("未知错误");
                    dismiss();
                    break;
                }
                HashMap<String,String> map = new HashMap<String,String>();
                // Each checked box appends its label plus a comma, so boxes 0 and 2 labelled "A"
                // and "B" give "A,B,".
                String checkboxInput = "";
                for(int i=0;i<reasonBoxes.length;i++){
                    if(reasonBoxes[i].isChecked()){
                        Logger.debug("ReportOffstore",""+i);
                        checkboxInput = checkboxInput +(reasonBoxes[i].getText().toString()+",");
                    }
                }

                // At least one checked reason or non-blank text is required; otherwise a toast is
                // shown and the popup stays open so the user can correct it.
                if(TextUtils.isEmpty(checkboxInput)&&TextUtils.isEmpty(inputEdit.getText().toString().trim())){
                    TipToast.showMessage("请输入有效的举报内容");
                    break;
                }
                map.put("store_id",storeId);
                if(!TextUtils.isEmpty(checkboxInput)){
                    // Drops the trailing comma, turning "A,B," into "A,B"; the content key is
                    // present only when a box was checked.
                    map.put("content",checkboxInput.substring(0,checkboxInput.length()-1));
                }
                if(!TextUtils.isEmpty(inputEdit.getText().toString().trim())){
                    // The remarks key is present only when the trimmed text is not empty, so
                    // whitespace-only input is never sent.
                    map.put("remarks",inputEdit.getText().toString().trim());
                }
                // The service call's result is not used, and the popup is dismissed right after
                // the request is handed off.
                CoreBus.getCoreService(IOffstoreApi.class).reportOffstore(map);
                dismiss();
                break;
            default:

                break;
        }
    }
}
