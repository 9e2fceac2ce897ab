/*
 * Hosts ExchangeFragment under the shared action-bar layout. onCreate styles the bar, sets the
 * title and looks the fragment up by tag. onResume adds the fragment if it is absent and then
 * shows it. Because the lookup runs in onCreate, a fragment that the FragmentManager restored
 * after recreation is reused instead of being added twice. Each later resume only shows the one
 * already present.
 */
package com.dalnovex.market.wealthCenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class ExchangeActivity extends BaseFragmentActivity {


    public static final String TAG = ExchangeActivity.class.getSimpleName();
    public final String fragmentTag= "exchange_fragment";
    private Fragment currentFragment;
    /**
     * 启动当前Activity
     * @param context
     */
    public static void start(Context context){
        // This intent has no extras, so getExtras in onResume gives null and the new fragment's
        // arguments are null.
        Intent intent = new Intent(context,ExchangeActivity.class);
        context.startActivity(intent);
    }

    /** 自定义标题栏*/
    private RelativeLayout actionBarLayout;
    private ImageButton backButton;
    private TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        actionBarLayout = (RelativeLayout)findViewById(R.id.common_actionbar);
        actionBarLayout.setBackgroundColor(Color.rgb(255,255,255));
        backButton = (ImageButton)findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        titleView = (TextView)findViewById(R.id.common_title);
        titleView.setTextColor(Color.rgb(51,51,51));
        titleView.setText("兑换中心");
        backButton.setOnClickListener(new ExchangeFinishListener(this));
        // This is non-null only when a fragment with this tag was restored by the FragmentManager;
        // otherwise onResume creates it.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }
    @Override
    public void onResume(){
        super.onResume();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if(currentFragment==null){
            currentFragment = new ExchangeFragment();
            Intent intent = this.getIntent();
            if(null != intent){
                Bundle bundle = intent.getExtras();
                if(currentFragment!=null){
                    currentFragment.setArguments(bundle);
                }
            }
            // The tag set here is what onCreate's lookup finds after recreation.
            fragmentTransaction.add(R.id.container,currentFragment,fragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        // commitAllowingStateLoss commits even after state was saved, so this transaction may be
        // missing on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
