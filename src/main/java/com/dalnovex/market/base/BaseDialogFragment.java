/*
 * Base dialog fragment that stays subscribed to the core event bus from onCreate to onDestroy. It
 * reports the subclass's page name to Umeng analytics as a page start in onResume and a page end
 * in onPause.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;

import com.dalnovex.marketcore.CoreBus;
import com.umeng.analytics.MobclickAgent;
import framework.log.Logger;

public abstract class BaseDialogFragment extends DialogFragment {


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreBus.registerSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreBus.unregister(this);
    }


    @Override
    public void onDestroyView() {

        // Detaches the root view from its parent before the framework tears the view down. Any
        // exception here, including one from super.onDestroyView, is logged and swallowed instead
        // of crashing.
        try {
            if (getView() != null) {
                if ((ViewGroup) getView().getParent() != null) {
                    ((ViewGroup) getView().getParent()).removeView(getView());
                }
            }
            super.onDestroyView();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Returns the page name used for page statistics. Sub-classes should
     * override this; the fragment logs the page stats automatically.
     */

    protected abstract String getPageName();
}
