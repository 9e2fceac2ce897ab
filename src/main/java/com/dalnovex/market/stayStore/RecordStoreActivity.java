/*
 * Host screen for entering, editing or viewing a store. onCreate sets the title from the openType
 * extra and reuses any fragment already registered under fragmentTag. onResume adds
 * RecordStoreTmpFragment the first time, passing on the launching intent's extras as its
 * arguments, and shows it. openType also governs the back key: only in mode 0 does it ask for
 * confirmation before finishing.
 */
package com.dalnovex.market.stayStore;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.stayStore.ui.RecordStoreTmpFragment;
import com.dalnovex.market.supermarket.R;

/**
 * 录入门店首页
 */
public class RecordStoreActivity extends BaseFragmentActivity {
    public static final String TAG = RecordStoreActivity.class.getSimpleName();
    /**
     * The same tag is used to look the fragment up after recreation and to add it, so both steps
     * must use this value.
     */
    public final String fragmentTag = "show_record_store_fragment";
    private ImageButton backButton;
    private TextView titleView;

    private TextView rightView;
    private int openType = 0;              //0 新增    1 修改    2查看    3我的门店预览
    private Fragment currentFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordStoreActivity.class));
    }

    /**
     * Both extras end up in the fragment's arguments, because onResume passes the whole extras
     * bundle through.
     */
    public static void startForStore(Context context, String storeId, int openType) {
        Intent intent = new Intent(context, RecordStoreActivity.class);
        intent.putExtra("openType", openType);
        intent.putExtra("check_store_id", storeId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        backButton = (ImageButton) findViewById(R.id.common_back);
        titleView = (TextView) findViewById(R.id.common_title);
        // Default title, replaced by the switch for openType 0 to 3; any other value keeps it.
        titleView.setText("录入商家");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rightView = (TextView) findViewById(R.id.common_right);
        rightView.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // Missing extras or a missing key leave openType at 0, the new-entry mode.
            openType = intent.getExtras().getInt("openType", 0);
        }
        switch (openType) {
            case 0:
                titleView.setText("录入门店");
                break;
            case 1:
                titleView.setText("修改录入");
                break;

            case 2:
                titleView.setText("查看录入");
                break;
            case 3:
                titleView.setText("查看门店");
                break;
        }
        // After recreation the fragment manager already holds the fragment, and reusing it here
        // stops onResume from adding a second copy.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the first resume adds the fragment; later resumes just show the existing one.
        if (currentFragment == null) {
            currentFragment = new RecordStoreTmpFragment();

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(bundle);
                }
            }
            transaction.add(R.id.container, currentFragment, fragmentTag);
        }
        transaction.show(currentFragment);
        // commitAllowingStateLoss lets the commit run even after the state has been saved, at the
        // cost that the change can be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (currentFragment != null) {
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only new entries (openType 0) intercept back; the other modes fall through to the
            // default handling.
            if(openType==0){
                new AlertDialog.Builder(this).setTitle("您正在录入门店，是否直接返回?")//设置对话框标题
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件


                            // Confirming leaves without saving what was entered.
                            finish();


                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件


                    }

                }).show();//在按键响应事件中显示此对话框
                // the dialog decides whether to leave
                return true;
            }

        }
        // Other keys and modes use the default handling, so back simply finishes there.
        return super.onKeyDown(keyCode, event);
    }
}
