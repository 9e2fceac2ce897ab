/*
 * Shows a title-less dialog of share targets and passes the chosen target's content to the one-key
 * share helper. onCreate reads the title, description, icon URL, link and editable flag from the
 * arguments Bundle that ShareLauncher fills. onCreateView inflates the target grid and routes
 * every target, and the empty view, to this fragment's onClick. onClick then builds a new
 * OneKeyShareParams for the tapped target and shows it over the host activity. The string fields
 * stay null when no arguments were set, and each click passes them on unchanged.
 */
package com.dalnovex.market.share;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.dalnovex.market.application.MarketApplication;
import com.dalnovex.market.base.BaseDialogFragment;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.sharesdk.onekeyshare.OneKeyShareParams;

public class ShareFragment extends BaseDialogFragment implements View.OnClickListener {

    protected String logTag = ShareFragment.class.getSimpleName();

    /**
     * Share content copied from the arguments in onCreate; each stays null when the Bundle or its
     * key is absent, and is public so it can be read or set from outside before a click.
     */
    public String title;
    public String description;

    /**
     * 分享图片 icon
     */
    public String iconUrl;

    public String url;
    /**
     * Holds the Bundle's KEY_EDITABLE value. ShareLauncher documents true as "not editable", and
     * most targets pass its negation to setEditable.
     */
    public boolean isContentEditable;
    private BDLocation location;
    private View rootView;
    private LinearLayout emptyView;
    /**
     * One clickable frame per share target. All of them share this fragment as listener, and
     * onClick tells them apart by view id.
     */
    private FrameLayout weiboLayout,
            wechatFriendLayout,
            wechatMomentsLayout,
            wechatFavoriteLayout,
            qzoneLayout,
            qqLayout;

    @Override
    protected String getPageName() {
        return logTag;
    }

    /**
     * Returns a fragment with no arguments. ShareLauncher attaches the Bundle with setArguments
     * before showing it, so onCreate finds it.
     */
    public static DialogFragment newInstance() {
        return new ShareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment applies it when it builds the
        // dialog, which happens after onCreate.
        this.setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.translucent_share_dialog_fragment);
        location = MarketApplication.getInstance().getLastLocation();

        // getArguments is null when setArguments was never called. The fields then keep their
        // defaults: null strings and false.
        Bundle bundle = getArguments();

        if (bundle != null) {
            isContentEditable = bundle.getBoolean(ShareLauncher.KEY_EDITABLE);
            title = bundle.getString(ShareLauncher.KEY_TITLE);
            description = bundle.getString(ShareLauncher.KEY_DES);
            iconUrl = bundle.getString(ShareLauncher.KEY_ICON);
            url = bundle.getString(ShareLauncher.KEY_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because DialogFragment places the returned view in the
        // dialog itself.
        rootView = inflater.inflate(R.layout.share_layout, container, false);
        // initViews must run after rootView is assigned, because it looks up every target under
        // it.
        initViews();
        return rootView;
    }

    private void initViews() {
        emptyView = (LinearLayout) rootView.findViewById(R.id.share_empty);
        weiboLayout = (FrameLayout) rootView.findViewById(R.id.xl_weibo);
        wechatFriendLayout = (FrameLayout) rootView.findViewById(R.id.wx_haoyou);
        wechatMomentsLayout = (FrameLayout) rootView.findViewById(R.id.wx_pengyouquan);
        wechatFavoriteLayout = (FrameLayout) rootView.findViewById(R.id.wx_shoucang);
        qzoneLayout = (FrameLayout) rootView.findViewById(R.id.qq_kongjian);
        qqLayout = (FrameLayout) rootView.findViewById(R.id.qq);

        // The empty view is wired as well, so onClick can dismiss the dialog when it is tapped.
        emptyView.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        wechatFriendLayout.setOnClickListener(this);
        wechatMomentsLayout.setOnClickListener(this);
        wechatFavoriteLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Each target case follows the same order: new params, editable flag, platform name,
        // setup(), the content fields, then show(getActivity()). The platform is set before setup,
        // and show comes last so every field is already in place.
        OneKeyShareParams params;

        switch (v.getId()) {
            case R.id.share_empty:
                // dismissAllowingStateLoss does not throw if the click arrives after the activity
                // has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.xl_weibo://微博
                params = new OneKeyShareParams();
                params.setEditable(!isContentEditable);
                params.setPlatform("SinaWeibo");
                params.setup();
                params.setTitle(title);
                params.setTitleUrl(url);
                // Only Weibo appends the link to the text, with no separator. For example,
                // description "Sale" and link u give "Sale" directly followed by u, and a null
                // description becomes "null" followed by the link.
                params.setText(description + url);
                params.setImageUrl(iconUrl);
                params.setUrl(url);
                params.show(getActivity());
                break;
            case R.id.wx_haoyou://微信好友
                params = new OneKeyShareParams();
                params.setEditable(!isContentEditable);
                params.setPlatform("Wechat");
                params.setup();
                params.setTitle(title);
                params.setTitleUrl(url);
                params.setText(description);
                params.setImageUrl(iconUrl);
                params.setUrl(url);
                params.show(getActivity());
                break;
            case R.id.wx_pengyouquan://朋友圈
                params = new OneKeyShareParams();
                params.setEditable(!isContentEditable);
                params.setPlatform("WechatMoments");
                params.setup();
                // Unlike the other targets, Moments uses the description as its title and passes
                // empty text.
                params.setTitle(description);//title
                params.setText("");//描述
                params.setTitleUrl(url);
                params.setImageUrl(iconUrl);
                params.setUrl(url);
                params.show(getActivity());
                break;
            case R.id.wx_shoucang: //微信收藏
                params = new OneKeyShareParams();
                params.setEditable(!isContentEditable);
                params.setPlatform("WechatFavorite");
                params.setup();
                params.setTitle(title);
                params.setTitleUrl(url);
                params.setText(description);
                params.setImageUrl(iconUrl);
                params.setUrl(url);
                params.show(getActivity());
                break;

            case R.id.qq_kongjian://QQ空间
                params = new OneKeyShareParams();
                params.setEditable(!isContentEditable);
                params.setPlatform("QZone");
                params.setup();
                params.setTitle(title);
                params.setTitleUrl(url);
                params.setText(description);
                params.setImageUrl(iconUrl);
                // QZone also gets an empty comment and takes its site name and site URL from the
                // title and link. It calls no setUrl.
                params.setComment("");//评论
                params.setSite(title);
                params.setSiteUrl(url);
                params.show(getActivity());
                break;

            // QQ calls neither setUrl nor the site setters, so the link reaches it only through
            // setTitleUrl.
            case R.id.qq://QQ
                params = new OneKeyShareParams();
                params.setEditable(isContentEditable);
                params.setPlatform("QQ");
                params.setup();
                params.setTitle(title);
                params.setTitleUrl(url);
                params.setText(description);
                params.setImageUrl(iconUrl);
                params.show(getActivity());
                break;
        }
    }
}
