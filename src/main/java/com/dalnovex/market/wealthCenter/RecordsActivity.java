/*
 * Hosts the records screen in the shared action-bar layout, titled "我的记录", with a RecordsFragment
 * attached in onResume. onCreate looks the fragment up by tag, so a fragment restored by the
 * FragmentManager is reused. onResume adds a new one only when none was found, passing the intent
 * extras as its arguments, and then shows it.
 */
package com.dalnovex.market.wealthCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class RecordsActivity extends BaseFragmentActivity {

    public static final String TAG = RecordsActivity.class.getSimpleName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordsActivity.class));
    }

    private RelativeLayout actionBar;
    private ImageButton backButton;
    private TextView titleText;

    /**
     * Must match in findFragmentByTag and in add; otherwise a recreated activity would add a
     * second fragment.
     */
    public final String fragmentTag = "wealth_records_fragment";
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);

        actionBar = (RelativeLayout) findViewById(R.id.common_actionbar);
        actionBar.setBackgroundColor(Color.rgb(255, 255, 255));

        backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);

        titleText = (TextView) findViewById(R.id.common_title);
        titleText.setTextColor(Color.rgb(51, 51, 51));
        titleText.setText("我的记录");

        backButton.setOnClickListener(new RecordsFinishListener(this));
        // Null on a first start; holds the restored fragment after the activity is recreated.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Creation happens once; after that the field is set, and later resumes only show the
        // fragment.
        if (fragment == null) {
            fragment = new RecordsFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            ft.add(R.id.container, fragment, fragmentTag);
        }
        ft.show(fragment);
        // Allows committing after the state was saved, accepting that this change may be lost if
        // the state is restored.
        ft.commitAllowingStateLoss();
    }
}
