/*
 * Hosts the publish-service form under a white action bar with a green back icon and a dark title.
 * onCreate wires the bar and looks up any fragment already restored under fragmentTag. onResume
 * adds a new IAddOfferFragment, with the intent's extras as arguments, only when none exists, and
 * then shows it. The back key is consumed and answered with a confirmation dialog, while the bar's
 * back button uses its own finish listener.
 */
package com.dalnovex.market.askInfo.add;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class IAddOfferActivity extends BaseFragmentActivity
{
    public static final String TAG = IAddOfferActivity.class.getSimpleName();

    private RelativeLayout actionBarLayout;

    private ImageButton backButton;

    private TextView titleView;

    private Fragment fragment;

    /**
     * Must be the same tag for the lookup in onCreate and the add in onResume, or a restored
     * fragment would not be found and a duplicate would be added.
     */
    public final String fragmentTag = "ask_info_add_offer_detail_fragment";


    /**
     * Starts the screen without extras, so the fragment's arguments come from an intent whose
     * getExtras returns null.
     */
    public static void start(Context context)
    {
        Intent starter = new Intent(context, IAddOfferActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        actionBarLayout = (RelativeLayout)findViewById(R.id.common_actionbar);
        actionBarLayout.setBackgroundColor(Color.rgb(0xFF, 0xFF, 0xFF));
        backButton = (ImageButton)findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        titleView = (TextView)findViewById(R.id.common_title);
        titleView.setTextColor(Color.rgb(51, 51, 51));
        titleView.setText("发布服务");
        backButton.setOnClickListener(new OfferFinishClickListener(this));

        // The fragment manager re-creates fragments after a configuration change; finding one here
        // stops onResume from stacking a second copy.
        fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Because the field is kept between resumes, the add happens only on the first resume of
        // this activity instance.
        if (fragment == null)
        {
            fragment = new IAddOfferFragment();
            Intent intent = getIntent();

            if (intent != null)
            {
                Bundle extras = intent.getExtras();

                if (fragment != null)
                {
                    fragment.setArguments(extras);
                }
            }

            transaction.add(R.id.container, fragment, fragmentTag);
        }

        transaction.show(fragment);
        // Committing with state loss allowed avoids an exception when the state is already saved,
        // but the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens a confirmation dialog and is consumed; only the dialog's confirm finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog alertDialog=new AlertDialog.Builder(this).
                    setTitle("您编辑发布服务，是否直接返回?")
                    .setPositiveButton("确定",new OfferFinishDialogListener(this))
                    .setNegativeButton("取消", new OfferNoOpDialogListener(this)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
