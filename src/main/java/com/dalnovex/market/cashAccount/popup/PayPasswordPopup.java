/*
 * Popup with a ten-key pad that collects a six-digit payment password. Digit keys append to the
 * password string and the delete key removes its last character. Each change calls
 * updatePasswordDots, which shows one dot per digit and, once exactly six digits are held,
 * dispatches onCashPayPassword with them to ICashAccountClient subscribers. Dismissing clears the
 * password and hides the dots. The forgot-password link opens PayPasswordVerifActivity and then
 * runs onDismiss.
 */
package com.dalnovex.market.cashAccount.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalnovex.market.popup.base.BasePopupWindow;
import com.dalnovex.market.payPassword.PayPasswordVerifActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.cashAccount.ICashAccountClient;
import com.dalnovex.marketcore.dispatch.IClientDispatcher;

/**
 * 输入支付密码
 */
public class PayPasswordPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * The digits entered so far. The length checks in onClick keep it between 0 and 6 characters,
     * and onDismiss resets it to empty.
     */
    private String password = "";

    private Activity activity;
    private View contentView;
    private ImageView[] passwordDots;
    private Button[] numberButtons;
    private ImageButton deleteButton;

    public PayPasswordPopup(Activity context) {
        super(context);
        this.activity = context;
        // The arrays must exist before initViews fills them: six dots, one per digit, and ten
        // buttons indexed by the digit each one enters.
        passwordDots = new ImageView[6];
        numberButtons = new Button[10];
        initViews();

    }

    @Override
    protected Animation getShowAnimation() {
        return createAnimation(500, 0, 300);
    }

    @Override
    public View getDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View createContentView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_input_pay_password_layout, null);

        return contentView;
    }

    @Override
    public View getAnimaView() {
        return contentView.findViewById(R.id.popup_anima);
    }


    private void initViews() {
        // Binding runs only if contentView is already set at this point. If it is null, the arrays
        // stay empty and no key gets a listener.
        if (contentView != null) {
            passwordDots[0] = (ImageView) contentView.findViewById(R.id.img_input_ps01);
            passwordDots[1] = (ImageView) contentView.findViewById(R.id.img_input_ps02);
            passwordDots[2] = (ImageView) contentView.findViewById(R.id.img_input_ps03);
            passwordDots[3] = (ImageView) contentView.findViewById(R.id.img_input_ps04);
            passwordDots[4] = (ImageView) contentView.findViewById(R.id.img_input_ps05);
            passwordDots[5] = (ImageView) contentView.findViewById(R.id.img_input_ps06);
            passwordDots[0].setOnClickListener(this);
            passwordDots[1].setOnClickListener(this);
            passwordDots[2].setOnClickListener(this);
            passwordDots[3].setOnClickListener(this);
            passwordDots[4].setOnClickListener(this);
            passwordDots[5].setOnClickListener(this);

            numberButtons[0] = (Button) contentView.findViewById(R.id.btn_num_00);
            numberButtons[1] = (Button) contentView.findViewById(R.id.btn_num_01);
            numberButtons[2] = (Button) contentView.findViewById(R.id.btn_num_02);
            numberButtons[3] = (Button) contentView.findViewById(R.id.btn_num_03);
            numberButtons[4] = (Button) contentView.findViewById(R.id.btn_num_04);
            numberButtons[5] = (Button) contentView.findViewById(R.id.btn_num_05);
            numberButtons[6] = (Button) contentView.findViewById(R.id.btn_num_06);
            numberButtons[7] = (Button) contentView.findViewById(R.id.btn_num_07);
            numberButtons[8] = (Button) contentView.findViewById(R.id.btn_num_08);
            numberButtons[9] = (Button) contentView.findViewById(R.id.btn_num_09);

            deleteButton = (ImageButton) contentView.findViewById(R.id.btn_delecte);

            numberButtons[0].setOnClickListener(this);
            numberButtons[1].setOnClickListener(this);
            numberButtons[2].setOnClickListener(this);
            numberButtons[3].setOnClickListener(this);
            numberButtons[4].setOnClickListener(this);
            numberButtons[5].setOnClickListener(this);
            numberButtons[6].setOnClickListener(this);
            numberButtons[7].setOnClickListener(this);
            numberButtons[8].setOnClickListener(this);
            numberButtons[9].setOnClickListener(this);

            deleteButton.setOnClickListener(this);
            contentView.findViewById(R.id.txt_forget_pay_pw).setOnClickListener(this);

            // Called with the empty password, so every dot starts hidden and nothing is
            // dispatched.
            updatePasswordDots();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_forget_pay_pw: {
                //忘记密码
                PayPasswordVerifActivity.start(activity);
                // onDismiss is called here so the digits typed so far are cleared before the
                // verification screen opens.
                onDismiss();

                break;
            }
            case R.id.btn_num_01: {
                // A digit is accepted only while fewer than six are held. For example, after
                // "12345", pressing 6 gives "123456" and triggers the dispatch, and pressing 7
                // then changes nothing.
                if (password.length() < 6) {
                    password = password + "1";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_02: {
                if (password.length() < 6) {
                    password = password + "2";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_03: {
                if (password.length() < 6) {
                    password = password + "3";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_04: {
                if (password.length() < 6) {
                    password = password + "4";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_05: {
                if (password.length() < 6) {
                    password = password + "5";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_06: {
                if (password.length() < 6) {
                    password = password + "6";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_07: {
                if (password.length() < 6) {
                    password = password + "7";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_08: {
                if (password.length() < 6) {
                    password = password + "8";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_num_09: {
                if (password.length() < 6) {
                    password = password + "9";
                    updatePasswordDots();
                }
            }
            break;
            // btn_num_00 sits at index 0 of numberButtons and appends "0" under the same six-digit
            // limit.
            case R.id.btn_num_00: {
                if (password.length() < 6) {
                    password = password + "0";
                    updatePasswordDots();
                }
            }
            break;
            case R.id.btn_delecte: {
                // Delete removes the last digit when any are held and does nothing at zero. Going
                // from six digits back to five hides the sixth dot, and typing one more digit
                // sends the six-digit value again.
                if (password.length() > 0 && password.length() <= 6) {
                    password = password.substring(0, password.length() - 1);
                    updatePasswordDots();
                }
            }
            break;
            default:
                break;
        }
    }

    private void updatePasswordDots() {


        // Dot i is visible exactly when more than i digits are held. With "123", dots 0 to 2 show
        // and dots 3 to 5 are INVISIBLE, which keeps their space in the layout.
        for (int i = 0; i < 6; i++) {
            if (i < password.length()) {
                passwordDots[i].setVisibility(View.VISIBLE);
            } else {
                passwordDots[i].setVisibility(View.INVISIBLE);
            }
        }


        // 输满6位后通知提交
        if (password.length() == 6) {
            // The dispatch happens on every update that leaves exactly six digits, whether from
            // typing or after a delete and retype. The popup does not close itself here.
            CoreBus.getCoreService(IClientDispatcher.class).dispatch(ICashAccountClient.class, "onCashPayPassword", password);
        }

    }

    @Override
    public void onDismiss() {

        // The base dismissal runs first, then the password is reset and the dots are refreshed, so
        // the same popup starts empty when shown again.
        super.onDismiss();

        password = "";
        updatePasswordDots();
    }

}
