package com.dalnovex.market.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.dialog.DialogManager;
import com.dalnovex.market.fragment.AskInfoFragment;
import com.dalnovex.market.fragment.MainFragment;
import com.dalnovex.market.fragment.MineFragment;
import com.dalnovex.market.fragment.OffstoreFragment;
import com.dalnovex.market.shoppingCart.ShoppingCartFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.versionUpdata.AppUpdater;
import com.dalnovex.marketcore.SubscribeEvent;
import com.dalnovex.marketcore.versionsUpdata.IVersionUpdataClient;
import com.dalnovex.marketcore.versionsUpdata.model.VersionUpdataEntity;

import framework.http.MarketError;
import framework.prefs.AppPreferences;

/**
 * The main screen: one fragment per tab in the bottom bar, shown and hidden by tag. It also
 * offers the update that the start-up version check reports.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    /** The tab views in bar order; a tab's index is its position here. */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_offstore, R.id.tab_ask_info, R.id.tab_cart, R.id.tab_mine};

    private LinearLayout tabContainer;

    private DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tabs);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
        offerStoredUpdate();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return MainFragment.newInstance();
            case 1:
                return OffstoreFragment.initToolbar();
            case 2:
                return AskInfoFragment.newInstance();
            case 3:
                return new ShoppingCartFragment();
            case 4:
                return MineFragment.newInstance();
            default:
                return null;
        }
    }

    /**
     * Shows the tab at index, creating its fragment on first use, and hides the others. An index
     * with no tab changes nothing.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= TAB_IDS.length) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("main_tab_" + i);
            if (i == index) {
                if (fragment == null) {
                    tx.add(R.id.container_fragment_content, createTab(i), "main_tab_" + i);
                } else {
                    tx.show(fragment);
                }
            } else if (fragment != null) {
                tx.hide(fragment);
            }
            tabContainer.getChildAt(i).setSelected(i == index);
        }
        tx.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    /**
     * The start-up check usually answers while the splash still shows, so its stored copy
     * ("force,url,contents,version") is offered first; a reply that comes later offers itself.
     */
    private void offerStoredUpdate() {
        String info = AppPreferences.getPreferences().getVersionUpdateInfo();
        String[] parts = info.split(",");
        if (parts.length >= 4) {
            int contentsStart = parts[0].length() + parts[1].length() + 2;
            int contentsEnd = info.lastIndexOf(',');
            offerUpdate(parts[0], parts[1], info.substring(contentsStart, contentsEnd), info.substring(contentsEnd + 1));
        }
    }

    @SubscribeEvent(eventClass = IVersionUpdataClient.class)
    public void onVersionUpdataInfo(VersionUpdataEntity data, MarketError error) {
        if (data != null) {
            offerUpdate(data.getForce(), data.getUrl(), data.getContents(), data.getVersion());
        }
    }

    /**
     * A release with a download url is offered once; force "1" leaves no way to decline.
     */
    private void offerUpdate(String forceFlag, final String url, String contents, final String version) {
        if (dialogManager != null || TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }
        final boolean force = "1".equals(forceFlag);
        dialogManager = new DialogManager(this);
        dialogManager.showOkCancelDialog(contents, null, getString(R.string.update_now), 0,
                force ? null : getString(R.string.update_later), 0, !force, new DialogManager.OkCancelListener() {
                    @Override
                    public void onConfirm() {
                        AppUpdater.downloadApk(MainActivity.this, url, getString(R.string.app_name), version, force);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
