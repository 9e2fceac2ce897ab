/*
 * Base for app fragments. It registers with the core event bus from onCreate to onDestroy, reports
 * page start and end to Umeng analytics under the subclass's page name, and offers a lazy-load
 * path. With isLazyMode set, each change of the user-visible hint calls onLazyLoad, passing
 * isLoadData, when visible, or onLazyHidden when hidden. Both flags are saved in
 * onSaveInstanceState and read back in onCreate, so they survive recreation.
 */
package com.dalnovex.market.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dalnovex.marketcore.CoreBus;
import com.dalnovex.marketcore.login.LoginService;
import com.umeng.analytics.MobclickAgent;
import framework.log.Logger;
import framework.task.TaskHandler;

public abstract class BaseFragment extends Fragment {

    protected static final String TAG = BaseFragment.class.getSimpleName();

    //懒加载模式
    public boolean isLazyMode;

    //是否加载数据
    protected boolean isLoadData;


    protected Handler handler = new TaskHandler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreBus.registerSubscriber(this);
        // Restores the flags under the same keys that onSaveInstanceState writes; on a fresh start
        // they keep their field values.
        if (savedInstanceState != null){
            isLazyMode = savedInstanceState.getBoolean("ls_lazy_mode");
            isLoadData = savedInstanceState.getBoolean("ls_load_data");
            Logger.debug(TAG, "isLazyMode = " + isLazyMode + " isLoadData = " + isLoadData);
        }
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

    /**
     * 是否是登录状态
     *
     * @return
     */
    public boolean isLoggedIn() {
        // Asks the LoginService registered on the core bus for the current login state.
        return CoreBus.getCoreService(LoginService.class).isLoggedIn();
    }

    /**
     * Returns the page name used for page statistics. Sub-classes should
     * override this; the fragment logs the page stats automatically.
     */
    protected abstract String getPageName();

    public Handler getHandler() {
            return handler;
        }


    @Override
    public void onDestroy() {
        super.onDestroy();
        CoreBus.unregister(this);
    }


    /**
     * Needs the fragment to be attached, since the toast uses getActivity() as its context.
     */
    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    public void setLoadData(boolean isLoad) {
        this.isLoadData = isLoad;
    }

    public boolean isLoadDataEnabled() {
        return isLoadData;
    }

    /** 懒加载 **/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens unless lazy mode is on; the hint is read back after super stores it.
        if (isLazyMode){
            if (getUserVisibleHint()) {
                lazyLoad();
            } else {
                onLazyHidden();
            }
        }
    }


    /**
     * 可见时调用懒加载
     */

    protected void lazyLoad() {
        onLazyLoad(isLoadData);
    }



    protected void onLazyLoad(boolean isPrepared){

    }

    protected void onLazyHidden() {

    }

    /***
     * 保存懒加载模式和是否加载数据的状态
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ls_lazy_mode",isLazyMode);
        outState.putBoolean("ls_load_data" , isLoadData);
    }


}
