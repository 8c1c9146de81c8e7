/*
 * Binds SellGoods items into a "newest" second-hand list in which each item is drawn as either a
 * section header or a goods card. The choice comes from the item's own viewType field, not the
 * RecyclerView view type. OldBaseRecyclerViewAdapter calls getViewHolder to inflate the one shared
 * layout and setItem to fill it. setItem switches the header and card parts, binds the goods
 * fields, and sets listeners that capture the item and its row position. Like and favourite taps
 * go to the shared SellHomeNewestHelper when logged in. Header, card, avatar and image taps open
 * other screens through JumpUtils.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.helper.SellHomeNewestHelper;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.sell.view.TitleViewPager;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 二手 - 新鲜
 */
public class SellNewestAdapter extends OldBaseRecyclerViewAdapter<SellNewestAdapter.ViewHolder, SellGoods> {
    /**
     * Does the like and favourite requests for a given item and row position.
     */
    public SellHomeNewestHelper sellHomeNewestHelper;
    public Context mContext;
    /**
     * Only ITEM_TITLE is compared here, and it is compared against SellGoods.getViewType(), not
     * against the viewType handed to getViewHolder.
     */
    public static final int ITEM_GOODS = 200;
    public static final int ITEM_TITLE = 300;

    /**
     * Because the parameter is an Activity, mContext is an Activity whenever it is not null.
     */
    public SellNewestAdapter(Activity context, List<SellGoods> list, SellHomeNewestHelper sellHomeNewestHelper) {
        super(context, list);
        this.sellHomeNewestHelper = sellHomeNewestHelper;
        this.mContext = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Header and goods rows share one layout, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.sell_newest_recycler_item_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int position, final SellGoods sellGoods) {
        // A null item is skipped entirely, so the row keeps whatever it showed when last bound.
        if (viewHolder == null || sellGoods == null) {
            return;
        }
        // Header rows show root_title and its icon and hide the card; other rows do the reverse.
        // Both branches set all three views because a recycled row may have been the other kind.
        if (sellGoods.getViewType() == ITEM_TITLE) {
            viewHolder.getRootTitle().setVisibility(View.VISIBLE);
            viewHolder.getRootView().setVisibility(View.GONE);
            viewHolder.getImage().setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(viewHolder.getImage(), sellGoods.getIconRes());
        } else {
            viewHolder.getRootTitle().setVisibility(View.GONE);
            viewHolder.getImage().setVisibility(View.GONE);
            viewHolder.getRootView().setVisibility(View.VISIBLE);
        }
        // Set on every row, but root_title is only visible on header rows. A goodsType above 0
        // opens that goods category screen; 0 or a negative value does nothing.
        viewHolder.getRootTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sellGoods.getGoodsType() > 0) {
                    if (mContext != null) {
                        if (mContext instanceof Activity) {
                            JumpUtils.toSellGoodsActivity((Activity) mContext, sellGoods.getGoodsType());
                        }
                    }
                }
            }
        });

        // Goods fields are bound for every row, header rows included.
        viewHolder.getTvUserName().setText(sellGoods.getNickname());
        viewHolder.getTvContent().setText(sellGoods.getContent());
        viewHolder.getTvComment().setText("" + sellGoods.getComment_total());
        viewHolder.getTvSchoolName().setText(sellGoods.getSchool_name());
        viewHolder.getTitleViewPager().notifList(sellGoods.getRes(), 0, sellGoods.getTitle());
        // Categories 1 and 2 show "¥" plus the original price with a strike-through, so an
        // original price of 50 shows as "¥50" crossed out. Other categories show the unit text
        // underlined. setFlags overwrites all paint flags, which resets the other decoration on a
        // recycled row. It also drops anti-aliasing, so that is set again right after.
        if (sellGoods.getCategoryType() == 1 || sellGoods.getCategoryType() == 2) {
            viewHolder.getTvYuan().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            viewHolder.getTvYuan().getPaint().setAntiAlias(true); //去掉锯齿
            //price = 原价
            viewHolder.getTvYuan().setText("¥" + sellGoods.getOriginal_price());
        } else {
            viewHolder.getTvYuan().getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            viewHolder.getTvYuan().getPaint().setAntiAlias(true); //去掉锯齿
            viewHolder.getTvYuan().setText(sellGoods.getUnit());
        }
        viewHolder.getTvXian().setText("¥" + sellGoods.getPrice());
        viewHolder.getTvTime().setText(sellGoods.getCreate_time());
        // isPraise and isFav count as set only when they equal exactly 1.
        viewHolder.getTvZanNum().setSelected(sellGoods.getIsPraise() == 1 ? true : false);
        viewHolder.getTvZanNum().setText("" + sellGoods.getPraises());
        viewHolder.getTvFavorites().setSelected(sellGoods.getIsFav() == 1 ? true : false);
        LoadImgUtils.loadImageByType(viewHolder.getImgSimpleDraweeView(), sellGoods.getAvatar(), 1);
        // A tap on the avatar opens that user's info page by uid. A logged-out tap from an
        // Activity opens the login screen and stops there.
        viewHolder.getImgSimpleDraweeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin && mContext instanceof Activity) {
                    //跳转登陆
                    JumpUtils.toLoginActivity((Activity) mContext);
                    return;
                }
                JumpUtils.toOtherInfoActivity((Activity) mContext, sellGoods.getUid());
            }
        });

        // The helper is called unless the login screen was opened first.
        viewHolder.getTvZanNum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin && mContext instanceof Activity) {
                    //跳转登陆
                    JumpUtils.toLoginActivity((Activity) mContext);
                    return;
                }
                sellHomeNewestHelper.zanRequest(sellGoods, position);
            }
        });

        // Returns whenever the user is logged out, whether or not the login screen could be
        // opened.
        viewHolder.getTvFavorites().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.isLogin) {
                    //跳转登陆
                    if (mContext instanceof Activity)
                        JumpUtils.toLoginActivity((Activity) mContext);
                    return;
                }
                sellHomeNewestHelper.favoritesRequest(sellGoods, position);
            }
        });

        // A tap on the card opens goods detail with the row position and goods id; a null or
        // non-Activity context does nothing.
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    if (mContext instanceof Activity) {
                        JumpUtils.toSellGoodsDetailActivity((Activity) mContext, position, sellGoods.getGoods_id());
                    }
                }
            }
        });

        // The current pager page is stored on the item rather than the holder, so it follows the
        // data when rows are recycled.
        viewHolder.getTitleViewPager().setOnPositionChange(new TitleViewPager.OnPositionChange() {
            @Override
            public void onChangePosition(int currentposition, int oldPosition) {
                sellGoods.setShowPosition(currentposition);
            }
        });

        // The position here is the callback's own argument and shadows the row position. It is
        // sent to the photo screen along with the image list.
        viewHolder.getTitleViewPager().setOnImageItemClickLisetner(new TitleViewPager.OnImageItemClickLisetner() {
            @Override
            public void onItemClick(int position, View view) {
                // ImageUrlTool.checkUrl rewrites the URLs in place in the item's list, so the
                // photo screen receives that same list object, already rewritten.
                for (int i = 0; i < sellGoods.getRes().size(); i++) {
                    sellGoods.getRes().set(i, ImageUrlTool.checkUrl(sellGoods.getRes().get(i)));
                }
                JumpUtils.toSimplePhotosActivity((Activity) mContext, position, sellGoods.getRes());
            }
        });
    }

    /**
     * Getters fetch each view by id only when isNeedNew asks for it and then cache it in a public
     * field. The ids match the layout used by SellGoodsAdapter.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellGoods> {
        public TitleViewPager titleViewPager;
        public TextView tvContent, tvComment, tvSchoolName, tvUserName, tvYuan, tvXian, tvTime, tvZanNum, tvFavorites;
        public SimpleDraweeView image,imgSimpleDraweeView;
        public View root_title, rootView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public SimpleDraweeView getImage() {
            if (isNeedNew(image))
                image = (SimpleDraweeView) findViewById(R.id.image);
            return image;
        }

        public View getRootTitle() {
            if (isNeedNew(root_title))
                root_title = findViewById(R.id.root_title);
            return root_title;
        }

        public SimpleDraweeView getImgSimpleDraweeView() {
            if (isNeedNew(imgSimpleDraweeView))
                imgSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.imgSimpleDraweeView);
            return imgSimpleDraweeView;
        }

        public View getRootView() {
            if (isNeedNew(rootView))
                rootView = findViewById(R.id.root);
            return rootView;
        }

        public TitleViewPager getTitleViewPager() {
            if (isNeedNew(titleViewPager))
                titleViewPager = (TitleViewPager) findViewById(R.id.titleViewPager);
            return titleViewPager;
        }

        public TextView getTvComment() {
            if (isNeedNew(tvComment))
                tvComment = (TextView) findViewById(R.id.tvComment);
            return tvComment;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent))
                tvContent = (TextView) findViewById(R.id.tvContent);
            return tvContent;
        }

        public TextView getTvFavorites() {
            if (isNeedNew(tvFavorites))
                tvFavorites = (TextView) findViewById(R.id.tvFavorites);
            return tvFavorites;
        }

        public TextView getTvSchoolName() {
            if (isNeedNew(tvSchoolName))
                tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
            return tvSchoolName;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime))
                tvTime = (TextView) findViewById(R.id.tvTime);
            return tvTime;
        }

        public TextView getTvUserName() {
            if (isNeedNew(tvUserName))
                tvUserName = (TextView) findViewById(R.id.tvUserName);
            return tvUserName;
        }

        public TextView getTvXian() {
            if (isNeedNew(tvXian))
                tvXian = (TextView) findViewById(R.id.tvXian);
            return tvXian;
        }

        public TextView getTvYuan() {
            if (isNeedNew(tvYuan))
                tvYuan = (TextView) findViewById(R.id.tvYuan);
            return tvYuan;
        }

        public TextView getTvZanNum() {
            if (isNeedNew(tvZanNum))
                tvZanNum = (TextView) findViewById(R.id.tvZanNum);
            return tvZanNum;
        }
    }
}
