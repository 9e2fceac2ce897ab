/*
 * Hosts one MyOrderFragment under a common title bar and passes the launching intent's extras to
 * it as arguments. onCreate looks up a fragment the fragment manager already holds under
 * fragmentTag. onResume adds a new one only when that lookup found none, then shows it.
 */
package com.dalnovex.market.myOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class MyOrderActivity extends BaseFragmentActivity {

    public static final String TAG_NAME_UNUSED = MyOrderActivity.class
            .getSimpleName();
    private ImageButton backButton;
    private TextView titleView;

    private Fragment fragment;
    public final String fragmentTag = "show_my_order_fragment";

    /**
     * 启动activity
     *
     * @param context 上下文
     * @param bundle  跳转传递参数
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.acivity_actionbar_common_layout);

        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        titleView.setText("我的订单");

        backButton.setOnClickListener(new BackClickListener(this));
        // A fragment kept across recreation is found here by its tag, so onResume does not add a
        // second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // After the first add the field is set, so later resumes only show the existing fragment.
        if (fragment == null) {
            fragment = new MyOrderFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (fragment != null) {
                    fragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, fragment, fragmentTag);
        }

        transaction.show(fragment);
        // Allowing state loss lets the commit go through even if the activity's state was already
        // saved.
        transaction.commitAllowingStateLoss();
    }

}
