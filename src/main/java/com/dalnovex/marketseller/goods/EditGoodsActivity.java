/*
 * Hosts the goods-editing fragment in a common container layout, and is started through launch
 * with a goods common id as the "commonId" extra. onCreate only looks up a fragment the fragment
 * manager may have restored under fragmentTag. onResume creates and adds one if none was found,
 * handing it the intent's extras as arguments, which is where EditGoodsFragment reads "commonId".
 */
package com.dalnovex.marketseller.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class EditGoodsActivity extends BaseFragmentActivity {
    public static final String TAG = EditGoodsActivity.class.getSimpleName();
    public final String fragmentTag = "show_edit_goods_fragment";
    private android.support.v4.app.Fragment fragment;

    public static void launch(Context context, String commonId) {
        Intent intent = new Intent(context, EditGoodsActivity.class);
        intent.putExtra("commonId",commonId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_common_layout);
        FragmentManager fm = getSupportFragmentManager();
        fragment = fm.findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // onResume runs on every return to the screen, but after the first pass the field is set,
        // so the fragment is added once and later passes only show it.
        if (fragment == null) {
            fragment = new EditGoodsFragment();
            Intent intent = getIntent();
            if(intent != null) {
                Bundle args = intent.getExtras();
                if(fragment != null) {
                    fragment.setArguments(args);
                }
            }
            ft.add(R.id.container, fragment, fragmentTag);
        }
        ft.show(fragment);
        // Allowing state loss keeps the commit from throwing if it runs after the activity's state
        // has been saved.
        ft.commitAllowingStateLoss();

    }

}
