/*
 * Launch screen that, on each creation, requests the area list when none is stored, asks the
 * server about a version update and restores a saved login. If the stored splash version differs
 * from the installed version code, it shows a three-page image guide whose last page reveals an
 * enter button. Tapping that button opens the main activity and records the current version so the
 * guide is skipped next time. Otherwise it shows a plain layout and posts a task that opens the
 * main activity after 1.5 seconds. Area list results arrive through a subscribed event method
 * filtered by a per-instance session tag.
 */
package com.dalnovex.market.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnovex.contentproviderdemo.db.entity.LocationInfo;
import com.dalnovex.market.activity.MainActivity;
import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.ScrollableViewPager;
import com.dalnovex.market.util2.ActivityInitializer;
import com.dalnovex.market.util2.TipToast;
import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.location.ILocationClient;
import com.dalnovex.marketcore.location.ILocationPresenter;
import com.dalnovex.marketcore.login.LoginService;
import com.dalnovex.marketcore.versionsUpdata.VersionUpdataApi;
import framework.prefs.AppPreferences;
import framework.log.Logger;
import framework.util.PhoneValidator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Unique per instance, built from the class name plus the creation time in ms; event callbacks
     * carrying a different tag are ignored.
     */
    private String sessionTag;

    private ViewPagerAdapter pagerAdapter;


    private ScrollableViewPager viewPager;

    /**
     * Created only on the delayed-start path; it stays null on the guide path, which onDestroy
     * checks for.
     */
    private Handler handler;

    private ImageView[] imageViews;

    private List<View> pageViews;

    private Button skipButton;
    /**
     * Guide images in page order; its length fixes the page count and the last-page index used by
     * onPageSelected.
     */
    private int[] imageResources;

    public SplashActivity() {
        sessionTag = TAG + System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInitializer.initialize(this);

        // The area list is fetched only when no area info is stored yet.
        if (!AppPreferences.getPreferences().hasAreaInfo()) {
            CoreBus.getCoreService(ILocationPresenter.class).requestAreaList();
        }

        checkVersionUpdate();
        restoreLogin();

        // The guide shows when the saved splash version differs from the installed one; if reading
        // the version throws, isNewVersion returns false and the delayed path runs.
        if(isNewVersion()) {
            setContentView(R.layout.activity_splash_layout);
            imageResources = new int[] { R.drawable.splash_01, R.drawable.splash_02, R.drawable.splash_03 };
            imageViews = new ImageView[imageResources.length];
            viewPager = (ScrollableViewPager) findViewById(R.id.scrollable_viewpager);
            skipButton = (Button) findViewById(R.id.splash_enty);

            pageViews = new ArrayList<>();
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // One full-screen, stretched ImageView per resource, in the same order as
            // imageResources.
            for (int i = 0; i < imageResources.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(mParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(imageResources[i]);
                pageViews.add(imageView);
            }

            skipButton.setOnClickListener(this);
            pagerAdapter = new ViewPagerAdapter(pageViews);
            viewPager.setAdapter(pagerAdapter);
            // Page changes drive the enter button's visibility.
            viewPager.setOnPageChangeListener(this);
        }else {
            setContentView(R.layout.activity_splash_ad_layout);
            handler = new Handler();
            // 1500 ms delay; onDestroy removes this callback so it cannot start the main activity
            // after the splash is gone.
            handler.postDelayed(new DelayedMainStartRunnable(this), 1500);
        }

    }

    /**
     * Returns true only when the installed version code differs from the one saved when the guide
     * was last dismissed; any exception is logged and yields false.
     */
    private boolean isNewVersion() {
        boolean result = false;
        try {
            int versionCode = PhoneValidator.getVersionCode(this);
            if ( versionCode != AppPreferences.getPreferences().getSplashLastUseVersion()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return result;
    }

    /**
     * Sends the installed version code as the version parameter; failures are logged and do not
     * stop startup.
     */
    private void checkVersionUpdate() {
        try {
            int versionCode = PhoneValidator.getVersionCode(this);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("version", String.valueOf(versionCode));
            CoreBus.getCoreService(VersionUpdataApi.class).requestVersionUpdata(params);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * The stored login info is split on semicolons and its first field is used as the token, so
     * ";x" gives an empty token and no login is attempted. Otherwise the local login is loaded
     * before the token is verified.
     */
    private void restoreLogin() {
        String text = AppPreferences.getPreferences().getLoginInfo();
        if (!TextUtils.isEmpty(text)) {
            String token = text.split(";")[0];
            if (!TextUtils.isEmpty(token)) {
                CoreBus.getCoreService(LoginService.class).loadLocalLogin();
                CoreBus.getCoreService(LoginService.class).verifyLogin(token);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int index) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Shows the enter button only on the last page, index length - 1 = 2 for three images, and
        // hides it on every other page.
        if (position == imageResources.length - 1) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.splash_enty:
                startActivity(new Intent(this, MainActivity.class));
                // Saving the current version code makes isNewVersion false on later launches until
                // the version changes.
                AppPreferences.getPreferences().setSplashLastUseVersion(PhoneValidator.getVersionCode(this));
                MobclickAgent.onEvent(this, "SplashActivity");

                // Finishing removes the splash from the back stack.
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onDestroy() {
        // Drops the pending delayed start; handler is null on the guide path.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @SubscribeEvent(eventClass = ILocationClient.class)
    public void notifyLocationInfo(List<LocationInfo> areaList, String sessionTag) {
        if(this.sessionTag.equals(sessionTag)) {
            List<LocationInfo> areaListCopy = new ArrayList();
            if(areaList != null && areaList.size() > 0) {
                for(int i = 0; i < areaList.size(); ++i) {
                    LocationInfo area = areaList.get(i);
                    String[] locationTitList = area.getLocationinfoTitle().split(";");

                    // Titles hold alternating name and id entries split on semicolons, so j steps
                    // by 2: "A;1;B;2" yields A with id 1 and B with id 2.
                    for(int j = 0; j < locationTitList.length;) {
                        String temp = locationTitList[j];
                        LocationInfo loc = new LocationInfo();
                        loc.setLocationinfoTitle(temp);
                        loc.setId(Integer.valueOf(locationTitList[j + 1]));
                        areaListCopy.add(loc);
                        j += 2;
                    }
                }
            }
            else {
                TipToast.showMessage("没有地址~");
                TipToast.showMessage("");
            }
        }
    }


    /**
     * Pager adapter over a fixed list of prebuilt views, adding a page's view to the container
     * when shown and removing it when destroyed.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        // 界面列表

        private List<View> pageViews;


        public ViewPagerAdapter(List<View> views) {

            pageViews = views;
        }


        @Override

        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }


        @Override

        public void finishUpdate(View container) {

        }


        /**
         * A null list counts as zero pages.
         */
        @Override

        public int getCount() {
            if (pageViews != null) {
                return pageViews.size();
            }
            return 0;
        }


        /**
         * Inserts the view at index 0 of the container and returns the view itself as the page
         * key, which isViewFromObject matches by identity.
         */
        @Override

        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }


        @Override

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override

        public void restoreState(Parcelable state, ClassLoader loader) {

        }


        /**
         * No state is saved, so restoreState has nothing to restore.
         */
        @Override

        public Parcelable saveState() {
            return null;
        }


        @Override

        public void startUpdate(View container) {

        }
    }

}
