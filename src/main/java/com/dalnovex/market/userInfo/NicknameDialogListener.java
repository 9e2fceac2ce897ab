/*
 * Confirm handler for the nickname dialog: sends the typed text as the new nickname.
 */
package com.dalnovex.market.userInfo;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.HashMap;

class NicknameDialogListener implements DialogInterface.OnClickListener {
    final UserInfoFragment fragment;
    final EditText nicknameInput;

    NicknameDialogListener(UserInfoFragment fragment, EditText nicknameInput) {
        this.fragment = fragment;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newNickname = nicknameInput.getText().toString();
        // An empty field is ignored silently: no request is made and the current nickname stays,
        // while the dialog still closes on the button press.
        if (!TextUtils.isEmpty(newNickname)) {
            HashMap<String, String> postData = new HashMap<>();
            postData.put("member_nick", newNickname);
            fragment.submitUserInfo(postData);
        }
    }
}
