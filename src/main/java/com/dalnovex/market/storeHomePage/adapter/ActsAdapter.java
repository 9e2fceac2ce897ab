/*
 * Binds store promotions into a RecyclerView whose rows all inflate one layout holding three
 * sections, one for each promotion kind. onBindItemViewHolder switches on the item's type and
 * calls one bind method, which shows its own section and hides the other two, so a recycled row
 * does not keep a section from its previous item. The spend-and-save binder rebuilds its rule rows
 * on every bind. The lottery binder attaches an ActLotteryClickListener that reads context from
 * this adapter.
 */
package com.dalnovex.market.storeHomePage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnovex.market.adapter.BaseRecyclerAdapter;
import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.util2.DateFormatter;
import com.dalnovex.marketcore.storeHomePage.model.ActItemLottery;
import com.dalnovex.marketcore.storeHomePage.model.ActItemMansong;
import com.dalnovex.marketcore.storeHomePage.model.ActItemShow;
import com.dalnovex.marketcore.storeHomePage.model.ActItemXianShi;

import java.util.List;

import framework.image.ImageLoaderManager;

public class ActsAdapter extends BaseRecyclerAdapter<ActItemShow>
{

    /**
     * Set only through the constructor. It is used to create rule TextViews, and
     * ActLotteryClickListener reads it to start the web page.
     */
    Context context;

    public ActsAdapter(Context context)
    {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type gets the same layout; the type only decides which section is visible at
        // bind time.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_store_act, parent, false);
        return new ActItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ActItemShow item)
    {
        // 0: time-limited sale, 1: lottery, 2: spend-and-save
        switch (item.getType())
        {
            case ActItemShow.TYPE_XIANSHI:
                bindXianShi((ActItemViewHolder) holder, position, item.getActItemXianShi());
                break;
            case ActItemShow.TYPE_LOTTERY:
                bindLottery((ActItemViewHolder) holder, position, item.getActItemLottery());
                break;
            case ActItemShow.TYPE_MANSONG:
                bindMansong((ActItemViewHolder) holder, position, item.getActItemMansong());
                break;
            // Any other type binds nothing, so the row keeps whatever visibility and text its last
            // bind set.
            default:
                break;
        }
    }

    private void bindXianShi(ActItemViewHolder holder, final int position, ActItemXianShi xianShi)
    {
        holder.lotteryLayout.setVisibility(View.GONE);
        holder.mansongLayout.setVisibility(View.GONE);
        holder.xianshiLayout.setVisibility(View.VISIBLE);
        holder.xianshiTitle.setText(xianShi.getXianshi_name());
        // Labels are joined to the model's text fields by concatenation, so a null field appears
        // as the text "null".
        holder.xianshiDes.setText("活动说明：" + xianShi.getXianshi_explain());
        holder.xianshiTime.setText("活动时间：" + xianShi.getStart_time_text() + "至" + xianShi.getEnd_time_text());
    }

    private void bindMansong(ActItemViewHolder holder, final int position, ActItemMansong mansong)
    {
        holder.mansongLayout.setVisibility(View.VISIBLE);
        holder.lotteryLayout.setVisibility(View.GONE);
        holder.xianshiLayout.setVisibility(View.GONE);
        holder.mansongTitle.setText(mansong.getManson_name());
        // Unlike the other two binders, these times are raw values passed through
        // DateFormatter.formatDate rather than preformatted text fields.
        holder.mansongTime.setText("活动时间：" + DateFormatter.formatDate(mansong.getStart_time()) + "至" + DateFormatter.formatDate(mansong.getEnd_time()));
        // Cleared first because the row may be recycled; without it, rules from earlier binds
        // would pile up under this promotion.
        holder.rulesLayout.removeAllViews();
        List<ActItemMansong.ActMansongRules> rules = mansong.getRules();
        // A null or empty rule list leaves the rules area empty after the clear above.
        if (rules != null && rules.size() > 0)
        {
            for (int ii = 0; ii < rules.size(); ii++)
            {
                TextView text = new TextView(context);
                // Padding is in raw pixels, while setTextSize(float) takes scaled pixels, so 14f
                // is 14sp.
                text.setPadding(10, 10, 10, 10);
                text.setTextColor(Color.rgb(255, 255, 255));
                text.setTextSize(14f);
                // Each rule becomes one line: a threshold price of 100 and a discount of 10 give
                // one line with 100 and then 10 placed between fixed labels.
                text.setText("单笔订单消费满" + rules.get(ii).getPrice() + "减" + rules.get(ii).getDiscount());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.rulesLayout.addView(text, params);
            }
        }
    }

    private void bindLottery(ActItemViewHolder holder, final int position, ActItemLottery lottery)
    {
        holder.xianshiLayout.setVisibility(View.GONE);
        holder.mansongLayout.setVisibility(View.GONE);
        holder.lotteryLayout.setVisibility(View.VISIBLE);
        holder.lotteryTitle.setText(lottery.getItem_name().getTitle());
        holder.lotteryTime.setText("活动时间：" + lottery.getStart_time_text() + "至" + lottery.getEnd_time_text());

        // The image URL is the lottery's image path prefix plus the image name. With no image name
        // the ImageView is hidden, so it does not keep showing a recycled picture.
        if (!TextUtils.isEmpty(lottery.getItem_name().getImage()))
        {
            holder.lotteryImage.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().displayImage(lottery.getImg_path() + lottery.getItem_name().getImage(), holder.lotteryImage);
        }
        else
        {
            holder.lotteryImage.setVisibility(View.GONE);
        }


        // A new listener is attached on every bind, replacing the one left by the row's previous
        // lottery.
        holder.lotteryLayout.setOnClickListener(new ActLotteryClickListener(this, lottery));
    }

    /**
     * Holds the views of all three sections, looked up once per inflated row, so the bind methods
     * only set visibility and content.
     */
    class ActItemViewHolder extends RecyclerView.ViewHolder
    {

        TextView xianshiTitle;
        TextView xianshiTime;
        TextView xianshiDes;

        LinearLayout xianshiLayout;
        LinearLayout mansongLayout;

        TextView mansongTitle;

        TextView mansongTime;

        LinearLayout rulesLayout;

        TextView lotteryTitle;

        TextView lotteryTime;

        ImageView lotteryImage;

        LinearLayout lotteryLayout;


        public ActItemViewHolder(View itemView)
        {
            super(itemView);

            xianshiTitle = (TextView) itemView.findViewById(R.id.txt_xianshi_title);
            xianshiTime = (TextView) itemView.findViewById(R.id.txt_xianshi_time);
            xianshiDes = (TextView) itemView.findViewById(R.id.txt_xianshi_des);
            xianshiLayout = (LinearLayout) itemView.findViewById(R.id.ll_xianshi);

            mansongLayout = (LinearLayout) itemView.findViewById(R.id.ll_mansong);
            mansongTitle = (TextView) itemView.findViewById(R.id.txt_mansong_title);
            mansongTime = (TextView) itemView.findViewById(R.id.txt_mansong_time);
            rulesLayout = (LinearLayout) itemView.findViewById(R.id.ll_rules);

            lotteryTitle = (TextView) itemView.findViewById(R.id.txt_lottery_title);
            lotteryTime = (TextView) itemView.findViewById(R.id.txt_lottery_time);
            lotteryImage = (ImageView) itemView.findViewById(R.id.img_lottery_adv);
            lotteryLayout = (LinearLayout) itemView.findViewById(R.id.ll_lottery);


        }
    }
}
