/*
 * Hosts BindAlipayAccountFragment under the shared action-bar layout. onCreate styles the bar,
 * sets the title and looks the fragment up by tag. onResume then adds the fragment if it is absent
 * and shows it. Because the lookup runs in onCreate, a fragment that the FragmentManager restored
 * after recreation is reused rather than added twice. Later resumes only show the existing
 * fragment.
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

public class BindAlipayAccountActivity extends BaseFragmentActivity {


    public static final String TAG = BindAlipayAccountActivity.class.getSimpleName();
    public final String fragmentTag= "bind_alipay_fragment";
    private Fragment currentFragment;
    /**
     * 启动当前Activity
     * @param context
     */
    public static void start(Context context){
        // The intent carries no extras, so when the activity is opened this way getExtras returns
        // null and the fragment gets null arguments.
        Intent intent = new Intent(context,BindAlipayAccountActivity.class);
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
        titleView.setText("提现账号绑定");
        backButton.setOnClickListener(new BindAlipayFinishListener(this));
        // This is non-null only when the FragmentManager restored a fragment with this tag, as
        // after recreation; otherwise onResume creates one.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }
    @Override
    public void onResume(){
        super.onResume();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        if(currentFragment==null){
            currentFragment = new BindAlipayAccountFragment();
            Intent intent = this.getIntent();
            if(null != intent){
                Bundle bundle = intent.getExtras();
                if(currentFragment!=null){
                    currentFragment.setArguments(bundle);
                }
            }
            // The tag given here is what the lookup in onCreate finds after a later recreation.
            fragmentTransaction.add(R.id.container,currentFragment,fragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        // commitAllowingStateLoss lets the commit run even after state was saved, accepting that
        // this transaction may be missing on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
