/*
 * Hosts one result page, chosen by the submit_type intent extra, and passes the whole intent
 * extras bundle to it as fragment arguments. onCreate sets up the title bar and back button, picks
 * up any attached fragment and reads the type. onResume maps the type to one of six show methods.
 * Each of these adds its fragment only when none is attached yet, then shows it and commits
 * allowing state loss.
 */
package com.dalnovex.market.resultPage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dalnovex.market.base.BaseFragmentActivity;
import com.dalnovex.market.supermarket.R;

public class ResultActivity extends BaseFragmentActivity {
    public static final String TAG = ResultActivity.class.getSimpleName();
    private RelativeLayout titleBar;
    private ImageButton backButton;
    /**
     * Values 0 to 5 choose the page in onResume. Any other value falls back to the rechange page,
     * and so does a missing extra, which reads as 0.
     */
    private int submitType;
    /**
     * This holds the single page this activity shows. The show methods treat a non-null value as
     * already added.
     */
    private Fragment currentFragment;
    /**
     * These tags are given to fragments when they are added. The lookup in onCreate goes by
     * container id, not by tag.
     */
    public final String rechangeFragmentTag = "submit_successfully_rechange_fragment";
    public final String exchangeFragmentTag = "submit_successfully_exchange_fragment";
    public final String cashFragmentTag = "submit_successfully_cash_fragment";
    public final String buyGoodsFragmentTag = "submit_successfully_buy_goods_fragment";

    /**
     * Every extra in the bundle is copied. Callers can therefore pass submit_type, submit_amount,
     * store_id and pay_sn together, which the offline order page needs.
     */
    public static void startWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * With no amount given, the pages that read submit_amount leave their amount text unchanged.
     */
    public static void startWithType(Context context, int submitType) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("submit_type", submitType);
        context.startActivity(intent);
    }

    /**
     * The amount is a ready-made string shown after the currency sign; for example "8.00" is shown
     * as ￥8.00.
     */
    public static void startWithTypeAndAmount(Context context, int submitType, String amount) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra("submit_type", submitType);
        intent.putExtra("submit_amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_actionbar_common_layout);
        titleBar = (RelativeLayout) findViewById(R.id.common_actionbar);
        titleBar.setBackgroundColor(Color.rgb(255, 255, 255));
        backButton = (ImageButton) findViewById(R.id.common_back);
        backButton.setImageResource(R.mipmap.common_back_green);
        backButton.setOnClickListener(new ResultActivityBackListener(this));
        // Picks up a fragment already attached to the container, for example after
        // recreation. When one is found, the show methods add nothing and only show it.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // The type is read here but acted on in onResume.
        submitType = getIntent().getIntExtra("submit_type", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume. Once currentFragment is set, later resumes add nothing and
        // only show it again; for example, type 5 adds OfflineOrderResultFragment once.
        switch (submitType) {
            case 0:
                showRechangeFragment();
                break;
            case 1:
                showExchangeFragment();
                break;
            case 2:
                showCashFragment();
                break;
            case 3:
                showBuyGoodsFragment();
                break;
            case 4:
                showStoreEntryFragment();
                break;
            case 5:
                showOfflineOrderFragment();
                break;
            default:
                showRechangeFragment();
                break;
        }
    }

    /**
     * The page is created only when the container is empty. The intent extras are passed as its
     * arguments, so the fragment can read submit_amount in its own onCreate.
     */
    private void showRechangeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new RechangeResultFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, rechangeFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        // Allowing state loss lets the commit go through even after the activity state was saved.
        // The transaction can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same create-or-show steps as showRechangeFragment for the exchange page, which
     * reads no arguments.
     */
    private void showExchangeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new ExchangeResultFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, exchangeFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Cash page version; that fragment ignores the arguments it is given.
     */
    private void showCashFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new CashResultFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, cashFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Buy goods version; that fragment reads submit_amount from the forwarded extras.
     */
    private void showBuyGoodsFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new BuyGoodsFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, cashFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Store entry version; that fragment also reads submit_amount from the forwarded extras.
     */
    private void showStoreEntryFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new StoreEntryFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, cashFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Offline order version. It needs store_id and pay_sn among the extras, and of the three
     * starters only startWithExtras can supply them.
     */
    private void showOfflineOrderFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            currentFragment = new OfflineOrderResultFragment();
            Intent intent = getIntent();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (currentFragment != null) {
                    currentFragment.setArguments(extras);
                }
            }
            fragmentTransaction.add(R.id.container, currentFragment, cashFragmentTag);
        }
        fragmentTransaction.show(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
