/*
 * Pages through several pictures full screen with a ViewPager and an "n/total" indicator. start
 * passes the path array and the starting index as extras. initViews wires a ZoomPicAdapter whose
 * pages finish the activity on tap. onPageSelected then keeps the indicator current.
 */
package com.dalnovex.market.zoomPic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class ZoomListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {
    public static final String TAG = ZoomListActivity.class.getSimpleName();
    private ViewPager viewPager;
    private TextView indicator;
    private String[] picPaths;
    private int currentPosition;
    private ZoomPicAdapter adapter;

    public static void start(Context context, String[] paths, int position){
        Intent intent = new Intent(context,ZoomListActivity.class);
        intent.putExtra("pic_list_path",paths);
        intent.putExtra("pic_current_position",position);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(null != intent && null != intent.getExtras()){
            picPaths = (String[]) intent.getExtras().getSerializable("pic_list_path");
            // getInt yields 0 when the extra is missing, so the pager then opens on the first
            // picture.
            currentPosition = intent.getExtras().getInt("pic_current_position");
        }
        setContentView(R.layout.activity_zoom_list_pic_layout);
        initViews();
    }

    private void initViews() {
        indicator = (TextView) findViewById(R.id.txtIndicate);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        if(null != picPaths){
            adapter = new ZoomPicAdapter(this,picPaths);
            // The listener has to be on the adapter before setAdapter, because a page gets its tap
            // listener only when the adapter instantiates it.
            adapter.setListener(new ZoomListTapListener(ZoomListActivity.this));
            viewPager.setAdapter(adapter);
            //设置默认显示第几页
            if(null != picPaths && picPaths.length > 0){
                if(currentPosition < picPaths.length){
                    // Set explicitly because setCurrentItem(0) on a fresh pager is no page change
                    // and fires no onPageSelected. For currentPosition 2 with 5 paths it shows
                    // "3/5". An out-of-range position leaves the indicator unset and the pager on
                    // page 0.
                    indicator.setText((currentPosition+1)+"/"+picPaths.length);
                    viewPager.setCurrentItem(currentPosition);
                }
            }
        }

    }

    /**
     * Unused; it and onPageScrollStateChanged exist only because OnPageChangeListener requires
     * them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(null != picPaths){
            indicator.setText((position+1)+"/"+picPaths.length);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
