/*
 * Implements a sliding store-summary curtain whose state is expressed as scrollY: minus fullHeight
 * hides it, minus bottomHeight shows only the top part and arrow, and 0 shows everything.
 * CurtainMeasureTask supplies the heights after the first layout. bindData fills the fields and
 * slides the curtain to half. setCurtainVisibility, toggleCurtain and drags on the arrow move
 * between states through a bouncing Scroller that computeScroll advances each frame. curtainStatus
 * records the state, setCurtainStatus keeps the arrow icon in step, and container and dial clicks
 * go to the CurtainListener.
 */
package com.dalnovex.market.offstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.marketcore.offstore.model.OffstoreMapDetailInfoModel;

import framework.image.ImageLoaderManager;
import framework.log.Logger;
import framework.util.DistanceFormatter;

import java.text.SimpleDateFormat;

public class CurtainView extends RelativeLayout implements View.OnClickListener,View.OnTouchListener {
    private  static String TAG = "CurtainView";
    private Context context;

    /**
     * BounceInterpolator makes every animateScroll end with a bounce.
     */
    private Scroller scroller;//滚动类

    /**
     * Raw screen y values of the arrow drag; deltaY is move minus down, so it is negative when the
     * finger moves up.
     */
    private int touchDownY = 0;
    private int touchMoveY = 0;
    private int deltaY = 0;
    private int touchUpY = 0;

    /**
     * True while the scroller runs; onTouch ignores all events then, so a drag cannot fight an
     * animation.
     */
    private boolean scrolling = false;
    private int openDuration = 1000;//展开时间毫秒
    private int fastDuration = 500;//滚动时间毫秒
    private int slowDuration = 200;//滚动时间毫秒

    /**
     * Pixel heights written by CurtainMeasureTask; they are 0 until it has run, so earlier show or
     * hide calls scroll by nothing.
     */
    int fullHeight = 0;
    int topHeight = 0;
    int bottomHeight = 0;

    private ImageLoaderManager imageLoader = ImageLoaderManager.getInstance();
    OffstoreMapDetailInfoModel briefInfo;
    LinearLayout topContainer;
    LinearLayout bottomContainer;
    ImageView arrowImage;

    private ImageView mainImageView;//标题图片
    private TextView titleView;//店铺名称
    private TextView scoreView;//店铺评分
    private TextView addressView;//店铺地址
    private TextView distanceView;//店铺距离
    private TextView classifyView;//店铺分类
    private TextView commentCountView;//店铺评论数量


    private ImageView dialView;
    private TextView worktimeView;
    private TextView telView;
    private TextView tradeCountView;
    private  TextView storeIdView;
    private TextView onlineTimeView;


    /**
     * scrollY for each state: hidden is -fullHeight, half is -bottomHeight, full is 0.
     */
    private static final int CURTAIN_HIDE = 0;//帘布隐藏
    private static final int CURTAIN_SHOW_HALF = 1;//帘布显示一半

    private static final int CURTAIN_SHOW_ALL = 2;//帘布显示全部
    private int curtainStatus = CURTAIN_HIDE;

    public CurtainView(Context context) {
        super(context);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        BounceInterpolator interpolator = new BounceInterpolator();
        scroller = new Scroller(context, interpolator);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.local_shop_map_shop_detail_info_curtain, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topContainer = (LinearLayout) view.findViewById(R.id.storeInfoContainer01);
        bottomContainer = (LinearLayout) view.findViewById(R.id.storeInfoContainer02);
        bindViews(view);
        arrowImage = (ImageView) view.findViewById(R.id.img_curtain_arrows);
        // Posting defers the measurement until after layout; reading getHeight here in init would
        // give 0.
        topContainer.post(new CurtainMeasureTask(this));
        // Only the arrow image takes drags; the two containers take clicks.
        arrowImage.setOnTouchListener(this);
        topContainer.setOnClickListener(this);
        bottomContainer.setOnClickListener(this);
    }

    private void bindViews(View view){
        mainImageView = (ImageView) view.findViewById(R.id.mainImg);//标题图片
        titleView = (TextView) view.findViewById(com.dalnovex.zxing.R.id.title);//店铺名称
        scoreView = (TextView) view.findViewById(R.id.mark);//店铺评分
        addressView = (TextView) view.findViewById(R.id.address);//店铺地址
        distanceView = (TextView) view.findViewById(R.id.distance);//店铺距离
        classifyView = (TextView) view.findViewById(R.id.classify);//店铺分类
        commentCountView = (TextView) view.findViewById(R.id.msgNum);//店铺评论数量
        tradeCountView = (TextView)view.findViewById(R.id.tradNum);
        storeIdView = (TextView)view.findViewById(R.id.storeId);
        worktimeView = (TextView)view.findViewById(R.id.store_worktime);
        telView = (TextView)view.findViewById(R.id.contacts_tel);
        onlineTimeView = (TextView)view.findViewById(R.id.online_time);
        dialView = (ImageView)view.findViewById(R.id.dial);
        dialView.setOnClickListener(new CurtainDialClickListener(this));
    }

    /**
     * 帘布滚动
     *
     * @param start    开始坐标
     * @param distance 滚动距离
     * @param duration 滚动时间
     */
    public void animateScroll(int start, int distance, int duration) {
        // scrolling is set before the scroller starts so touches are refused at once, and
        // invalidate starts the computeScroll loop. distance is relative to start: starting at
        // -530 with 230 ends at -300.
        scrolling = true;
        scroller.startScroll(0, start, 0, distance, duration);
        invalidate();
    }

    public void setOnCurtainViewClickListener( CurtainListener curtainListener) {
        this.listener = curtainListener;
    }

    CurtainListener listener;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void computeScroll() {
        // While the scroller is running, each frame applies its position and posts another frame;
        // once it finishes, scrolling is cleared and touches are accepted again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            scrolling = true;
        } else {
            scrolling = false;
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scrolling) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:      //按下
                touchDownY = (int) event.getRawY();
                int scrollY = touchDownY - (int) event.getX();
                // Returning true on down is what keeps the following move and up events coming to
                // this listener.
                return true;
            case MotionEvent.ACTION_MOVE:    //移动
                touchMoveY = (int) event.getRawY();
                deltaY = touchMoveY - touchDownY;
                // An upward drag is followed from any state except full, measured from the half
                // position and capped at bottomHeight. With bottomHeight 300 and a 100 px drag,
                // scrollY becomes -200.
                if (deltaY < 0) {
                    if (curtainStatus == CURTAIN_SHOW_ALL || Math.abs(deltaY) > (bottomHeight - 0)) {
                        break;
                    }
                    scrollTo(0, -bottomHeight - deltaY);
                } else {
                    // A downward drag is followed only from full, up to bottomHeight; a 100 px
                    // drag gives scrollY -100.
                    if (curtainStatus != CURTAIN_SHOW_ALL || deltaY > bottomHeight) {
                        break;
                    }
                    scrollTo(0, -deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:      //抬起
            case MotionEvent.ACTION_CANCEL:  //拖离
                touchUpY = (int) event.getRawY();
                // Movement under 10 px counts as a tap and toggles between half and full.
                if (Math.abs(touchUpY - touchDownY) < 10) {
                    toggleCurtain();
                    return false;
                }
                if (touchDownY > touchUpY) {
                    if (curtainStatus != CURTAIN_SHOW_ALL) {
                        // On an upward release, a drag of more than half of bottomHeight snaps to
                        // full at 0; otherwise the curtain returns to half. With bottomHeight 300,
                        // a 200 px drag opens the curtain and a 100 px drag falls back.
                        if (Math.abs(deltaY) > bottomHeight / 2) {
                            Logger.debug(TAG, "up1 this.getScrollY() = " + this.getScrollY());
                            animateScroll(this.getScrollY(), -this.getScrollY(), openDuration);
                            arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_down);
                            setCurtainStatus(CURTAIN_SHOW_ALL);
                        } else {
                            Logger.debug(TAG, "up2 this.getScrollY() = " + this.getScrollY());
                            animateScroll(this.getScrollY(), -bottomHeight - this.getScrollY(), openDuration);
                            arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                            setCurtainStatus(CURTAIN_SHOW_HALF);
                        }
                    }
                } else if (curtainStatus == CURTAIN_SHOW_ALL) {
                    // The downward release branch acts only from the fully shown state.
                    if (deltaY > bottomHeight / 2) {
                        // On a downward release from full, a drag of more than half of
                        // bottomHeight drops to half; a shorter drag springs back to 0.
                        Logger.debug(TAG, "up3 this.getScrollY() = " + this.getScrollY());
                        animateScroll(this.getScrollY(), -bottomHeight - this.getScrollY(), openDuration);
                        arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                        setCurtainStatus(CURTAIN_SHOW_HALF);
                    } else {
                        Logger.debug(TAG, "up4 this.getScrollY() = " + this.getScrollY());
                        animateScroll(this.getScrollY(), -this.getScrollY(), openDuration);
                        arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_down);
                        setCurtainStatus(CURTAIN_SHOW_ALL);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * From full, scrolls quickly from 0 down to -bottomHeight. From any other state, including
     * hidden, it animates from -bottomHeight up to 0.
     */
    public void toggleCurtain(){
        if(curtainStatus==CURTAIN_SHOW_ALL){
            animateScroll(0, -bottomHeight, fastDuration);
            setCurtainStatus(CURTAIN_SHOW_HALF);
        } else {
            animateScroll(-bottomHeight, bottomHeight, openDuration);
            setCurtainStatus(CURTAIN_SHOW_ALL);
        }

    }

    /**
     * The arrow points up for hidden and half, and down for full.
     */
    private void setCurtainStatus(int status){
        curtainStatus = status;
        switch (curtainStatus) {
            case CURTAIN_HIDE:
                arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                break;
            case CURTAIN_SHOW_HALF:
                arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                break;
            case CURTAIN_SHOW_ALL:
                arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_down);
                break;
        }
    }


    /**
     * 设置帘布是否可见
     */
    public void setCurtainVisibility(boolean visible) {
        // Showing acts only from hidden: -fullHeight plus topHeight lands on -bottomHeight, the
        // half state. Calling it while the curtain is already visible does nothing.
        if (visible && curtainStatus == CURTAIN_HIDE) {//可见
            animateScroll(-fullHeight, topHeight, fastDuration);
            arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
            setCurtainStatus(CURTAIN_SHOW_HALF);
        } else if (!visible) {
            if (curtainStatus == CURTAIN_SHOW_HALF) {
                // From half, -bottomHeight minus topHeight ends at -fullHeight, which is hidden.
                animateScroll(-bottomHeight, -topHeight, slowDuration);
                arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                setCurtainStatus(CURTAIN_HIDE);
                resetContent();
            } else {
                if (curtainStatus == CURTAIN_SHOW_ALL) {
                    // From full, 0 minus fullHeight ends at hidden.
                    animateScroll(0, -fullHeight, slowDuration);
                    arrowImage.setImageResource(R.drawable.local_shop_map_show_arrows_up);
                    setCurtainStatus(CURTAIN_HIDE);
                }
                // Content is cleared here as well. This includes a curtain that is already
                // hidden.
                resetContent();
            }
        }
    }

    /**
     * 返回幕帘是否在显示
     */
    public boolean getCurtainVisibility() {
        // Returns true for both half and full.
        return curtainStatus != CURTAIN_HIDE;
    }



    /**
     * Resets the image and seven summary fields only; the worktime, phone, store id and online
     * time views keep their text.
     */
    public void resetContent() {
        mainImageView.setImageResource(com.dalnovex.marketcore.R.drawable.default_img_bg);//标题图片
        titleView.setText("");//店铺名称
        scoreView.setText("");//店铺评分
        addressView.setText("");//店铺地址
        distanceView.setText("");//店铺距离
        classifyView.setText("");//店铺分类
        commentCountView.setText("");//店铺评论数量
        tradeCountView.setText("");
    }

    /**
     * 将商铺信息绑定到curtain上
     */
    public void bindData(OffstoreMapDetailInfoModel model) {
        // The model and its getInfo must be non-null. Each field is set only when its value is
        // non-empty, so a field with an empty value keeps its current text, and distance is shown
        // when it is 0 or more. The method ends by sliding a hidden curtain to half.
        briefInfo = model;

        if(model.getInfo().getAvatar()!=null&&!TextUtils.isEmpty(model.getInfo().getAvatar().getImg())){
            // The path is concatenated directly with the image name, so any separator must already
            // be part of one of them.
            String imgUrl = model.getPath()+model.getInfo().getAvatar().getImg();
            imageLoader.displayImage(imgUrl,mainImageView,R.mipmap.news_pic_fail_bg,R.mipmap.default_img_bg,R.mipmap.default_img_bg);
        }
        if(model.getInfo().getName()!=null&&!TextUtils.isEmpty(model.getInfo().getName())){
            titleView.setText(model.getInfo().getName());//店铺名称
        }
        if(model.getInfo().getScore()!=null&&!TextUtils.isEmpty(model.getInfo().getScore())){
            scoreView.setText(model.getInfo().getScore()+"分");//店铺评分
        }
        if(model.getInfo().getAddress()!=null&&!TextUtils.isEmpty(model.getInfo().getAddress())){
            addressView.setText(model.getInfo().getAddress());//店铺地址
        }
        if(model.getInfo().getDistance()>=0){
            distanceView.setText(DistanceFormatter.formatDistance(model.getInfo().getDistance()));//店铺距离
        }
        if(model.getInfo().getSc_name()!=null&&!TextUtils.isEmpty(model.getInfo().getSc_name())){
            classifyView.setText(model.getInfo().getSc_name());//店铺分类
        }
        if(model.getInfo().getComment()!=null&&!TextUtils.isEmpty(model.getInfo().getComment())){
            commentCountView.setText(model.getInfo().getComment()+"人评论");//店铺评论数量
        }
        if(model.getInfo().getTrade()!=null&&!TextUtils.isEmpty(model.getInfo().getTrade())){
            tradeCountView.setText(model.getInfo().getTrade()+"笔交易");
        }
        if(model.getInfo().getWorktime_str()!=null&&!TextUtils.isEmpty(model.getInfo().getWorktime_str())){
            worktimeView.setText("营业时间："+model.getInfo().getWorktime_str());
        }
        if(model.getInfo().getContacts_tel()!=null&&!TextUtils.isEmpty(model.getInfo().getContacts_tel())){
            telView.setText("咨询热线："+model.getInfo().getContacts_tel());
        }
        if(model.getInfo().getImid()!=null&&!TextUtils.isEmpty(model.getInfo().getImid())){
            storeIdView.setText("店铺ID："+model.getInfo().getImid());
        }
        if(model.getInfo().getCreatetime()!=null&&!TextUtils.isEmpty(model.getInfo().getCreatetime())){
            onlineTimeView.setText("上线时间："+formatDate(model.getInfo().getCreatetime()));
        }
        setCurtainVisibility(true);
    }

    private String formatDate(String date){
        //格式化日期，date为秒级时间戳
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // The string is parsed as seconds and multiplied by 1000 to give the milliseconds
        // SimpleDateFormat expects; the result is formatted as yyyy-MM-dd in the default time
        // zone.
        return formatter.format(new Long(date)*1000l);
    }

    @Override
    public void onClick(View v) {
        // The switch has only a default case, so a click on either container reports the bound
        // store's id to onShopClick.
        switch (v.getId()){
            default:
                break;
        }

        if(listener!=null){
           listener.onShopClick(String.valueOf(briefInfo.getInfo().getId()));
        }
    }

    /**
     * onShopClick receives the store id as a string, and onDialClick receives the contact phone
     * number.
     */
    public interface CurtainListener{
        void onShopClick(String param);
        void onDialClick(String tel);
    }
}
