package com.dalnovex.market.qrCode;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

/**
 * Stand-in for the camera QR code scanner, a device this build does not have. It only says so and
 * returns RESULT_CANCELED when closed.
 */
public class QRCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        ((TextView) findViewById(R.id.common_title)).setText(R.string.main_scan);
        findViewById(R.id.common_back).setOnClickListener(this);
        TextView message = new TextView(this);
        message.setText(R.string.qr_code_no_camera);
        message.setPadding(40, 40, 40, 40);
        ((ViewGroup) findViewById(R.id.container)).addView(message);
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
