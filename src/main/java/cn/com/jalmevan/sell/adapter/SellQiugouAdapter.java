/*
 * Shows the public feed of wanted-item posts from all users. Each row has an optional picture, the
 * poster's avatar, school name, title, price and time. Tapping the avatar sends a signed-out user
 * to login and a signed-in user to the poster's profile. Tapping anywhere else on the card opens a
 * read-only SellQiugouDetail, with no ownership check.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellBuyGoods;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.sell.view.SellQiugouDetail;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows are SellBuyGoods; unlike the own-posts adapter, every post is treated as someone else's.
 */
public class SellQiugouAdapter extends OldBaseRecyclerViewAdapter<SellQiugouAdapter.ViewHolder, SellBuyGoods> {

    public Context mContext;

    /**
     * Plain Context is accepted; the avatar handler checks for an Activity before navigating.
     */
    public SellQiugouAdapter(Context context, List<SellBuyGoods> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sell_qiugou_recycler_item_layout, parent,
                false));
    }

    @Override
    protected void setItem(ViewHolder holder, final int position, final SellBuyGoods sellGoods) {
        // Unbound rows stay as they were when the holder or item is null.
        if (holder == null || sellGoods == null)
            return;
        String url = sellGoods.getPicurl();
        // Visibility is reset both ways since recycled holders may carry state from a previous
        // item.
        if (TextUtils.isEmpty(url)) {
            holder.getImageView().setVisibility(View.GONE);
        } else {
            holder.getImageView().setVisibility(View.VISIBLE);
            LoadImgUtils.loadImageByType(holder.getImageView(), ImageUrlTool.checkUrl(url), 4);
        }
        // Avatar URL is normalised through ImageUrlTool.checkUrl before loading with type 1.
        LoadImgUtils.loadImageByType(holder.getImgSimpleDraweeView(), ImageUrlTool.checkUrl(sellGoods.getAvatar()), 1);
        holder.getImgSimpleDraweeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs an Activity, so a non-Activity context makes the tap do
                // nothing.
                if (mContext == null || !(mContext instanceof Activity)) return;
                // Login is checked at click time, not at bind time, so signing in after the list
                // appears takes effect without a rebind.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity((Activity) mContext);
                } else {
                    JumpUtils.toOtherInfoActivity((Activity) mContext, sellGoods.getUid());
                }
            }
        });
        // Text fields are set on every bind, which overwrites values left by the holder's previous
        // item.
        holder.getTvSchoolName().setText(sellGoods.getSchool_name());
        holder.getTvTitle().setText(sellGoods.getTitle());
        holder.getTvPrice().setText("¥" + sellGoods.getPrice());
        holder.getTvTime().setText(sellGoods.getCreateTimeStr());
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detail dialog gets the whole SellBuyGoods, so it needs no extra lookup.
                new SellQiugouDetail(mContext, sellGoods).show();
            }
        });

    }

    /**
     * Lazy view lookup per getter, cached in the public fields until isNeedNew asks for a new
     * find.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellGoods> {
        public SimpleDraweeView imgSimpleDraweeView;
        /**
         * The post picture is a plain ImageView while the avatar is a SimpleDraweeView; both go
         * through LoadImgUtils.loadImageByType.
         */
        public ImageView imageView;
        public TextView tvTitle;
        public TextView tvPrice;
        public TextView tvTime;
        public View rootView;
        public TextView tvSchoolName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getImageView() {
            if (isNeedNew(imageView)) {
                imageView = (ImageView) findViewById(R.id.image);
            }
            return imageView;
        }

        public SimpleDraweeView getImgSimpleDraweeView() {
            if (isNeedNew(imgSimpleDraweeView)) {
                imgSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.qiugou_mgSimpleDraweeView);
            }
            return imgSimpleDraweeView;
        }

        public View getRootView() {
            if (isNeedNew(rootView)) {
                rootView = findViewById(R.id.cardview);
            }
            return rootView;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.price);
            }
            return tvPrice;
        }

        public TextView getTvSchoolName() {
            if (isNeedNew(tvSchoolName)) {
                tvSchoolName = (TextView) findViewById(R.id.schoolName);
            }
            return tvSchoolName;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime)) {
                // The time view id here is dateTime, spelled differently from the datetime id in
                // item_my_qiugou.
                tvTime = (TextView) findViewById(R.id.dateTime);
            }
            return tvTime;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.title);
            }
            return tvTitle;
        }

    }
}
