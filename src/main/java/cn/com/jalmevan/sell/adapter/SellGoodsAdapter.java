/*
 * Binds SellGoods items into rows of one shared goods layout, drawing every row as a goods card
 * with the header part always hidden. OldBaseRecyclerViewAdapter calls getViewHolder to inflate a
 * row and setItem to fill it. setItem reads views through the ViewHolder's caching getters and
 * sets click listeners that capture the row's item and position. Like and favourite taps reach the
 * shared SellHomeNewestHelper only when Constant.isLogin is true; otherwise the login screen
 * opens. Card and image taps open the detail and photo screens through JumpUtils.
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
 * 二手全部分类adapter 新鲜|装修...
 */
public class SellGoodsAdapter extends OldBaseRecyclerViewAdapter<SellGoodsAdapter.ViewHolder, SellGoods> {
    /**
     * Kept so the click listeners can check for an Activity and pass it to JumpUtils, which takes
     * an Activity rather than a Context.
     */
    public Context mContext;
    /**
     * Carries out like and favourite requests, given the tapped SellGoods item and its row
     * position.
     */
    public SellHomeNewestHelper sellHomeNewestHelper;
    public static final int ITEM_GOODS = 200;
    public static final int ITEM_TITLE = 300;

    public SellGoodsAdapter(Context context, List<SellGoods> list, SellHomeNewestHelper sellhelper) {
        super(context, list);
        this.mContext = context;
        this.sellHomeNewestHelper = sellhelper;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every view type gets the same layout, so viewType is not used. attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sell_newest_recycler_item_layout, parent, false));
    }

    @Override
    protected void setItem(ViewHolder viewHolder, final int position, final SellGoods sellGoods) {
        if (viewHolder == null) {
            return;
        }
        // These two views are the header part of the shared layout. Hiding them on every bind
        // keeps a recycled row from showing header parts in this adapter.
        viewHolder.getRootTitle().setVisibility(View.GONE);
        viewHolder.getImage().setVisibility(View.GONE);
        viewHolder.getTvUserName().setText(sellGoods.getNickname());
        viewHolder.getTvContent().setText(sellGoods.getContent());
        viewHolder.getTvComment().setText("" + sellGoods.getComment_total());
        viewHolder.getTvSchoolName().setText(sellGoods.getSchool_name());
        viewHolder.getTitleViewPager().notifList(sellGoods.getRes(), 0, sellGoods.getTitle());
        // Categories 1 and 2 show the original price struck through, so an original price of 100
        // shows as a crossed-out "¥100". Any other category shows the unit text underlined
        // instead. Paint.setFlags replaces the whole flag set, so each branch clears the other
        // branch's decoration on a recycled row. Anti-aliasing must then be turned back on.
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
        // Only the value 1 marks the item as liked. A value of 0 or anything else leaves the icon
        // unselected, and isFav below works the same way.
        viewHolder.getTvZanNum().setSelected(sellGoods.getIsPraise() == 1 ? true : false);
        viewHolder.getTvZanNum().setText("" + sellGoods.getPraises());
        viewHolder.getTvFavorites().setSelected(sellGoods.getIsFav() == 1 ? true : false);
        LoadImgUtils.loadImage(viewHolder.getImgSimpleDraweeView(), sellGoods.getAvatar());
        // Listeners are replaced on every bind, so a recycled row's taps act on the item and
        // position bound now rather than an earlier one.
        viewHolder.getTvZanNum().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the request is never sent. The login screen opens only if the
                // context is an Activity.
                if (!Constant.isLogin) {
                    //跳转登陆
                    if (mContext instanceof Activity)
                        JumpUtils.toLoginActivity((Activity) mContext);
                    return;
                }
                sellHomeNewestHelper.zanRequest(sellGoods, position);
            }
        });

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

        // A tap on the card opens the goods detail screen with the row position and goods id.
        // Nothing happens when the context is null or is not an Activity.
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

        // The pager's current page is stored on the SellGoods item, so the value stays with the
        // data rather than with the recycled view.
        viewHolder.getTitleViewPager().setOnPositionChange(new TitleViewPager.OnPositionChange() {
            @Override
            public void onChangePosition(int currentposition, int oldPosition) {
                sellGoods.setShowPosition(currentposition);
            }
        });

        // This position is the callback's own argument and hides the row position captured above.
        // That argument, not the row, is what the photo screen receives.
        viewHolder.getTitleViewPager().setOnImageItemClickLisetner(new TitleViewPager.OnImageItemClickLisetner() {
            @Override
            public void onItemClick(int position, View view) {
                // Each URL is rewritten in place in the item's own list by ImageUrlTool.checkUrl.
                // The model keeps the result, and later taps run it through checkUrl again.
                for (int i = 0; i < sellGoods.getRes().size(); i++) {
                    sellGoods.getRes().set(i, ImageUrlTool.checkUrl(sellGoods.getRes().get(i)));
                }
                JumpUtils.toSimplePhotosActivity((Activity) mContext, position, sellGoods.getRes());
            }
        });
    }

    /**
     * Each getter looks up its view by id only when isNeedNew says the cached field needs it. It
     * keeps the result in the public field for later binds.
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

        public TextView getTvContent() {
            if (isNeedNew(tvContent))
                tvContent = (TextView) findViewById(R.id.tvContent);
            return tvContent;
        }

        public TextView getTvComment() {
            if (isNeedNew(tvComment))
                tvComment = (TextView) findViewById(R.id.tvComment);
            return tvComment;
        }

        public TextView getTvUserName() {
            if (isNeedNew(tvUserName))
                tvUserName = (TextView) findViewById(R.id.tvUserName);
            return tvUserName;
        }

        public TextView getTvSchoolName() {
            if (isNeedNew(tvSchoolName))
                tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
            return tvSchoolName;
        }

        public TextView getTvYuan() {
            if (isNeedNew(tvYuan))
                tvYuan = (TextView) findViewById(R.id.tvYuan);
            return tvYuan;
        }

        public TextView getTvXian() {
            if (isNeedNew(tvXian))
                tvXian = (TextView) findViewById(R.id.tvXian);
            return tvXian;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime))
                tvTime = (TextView) findViewById(R.id.tvTime);
            return tvTime;
        }

        public TextView getTvZanNum() {
            if (isNeedNew(tvZanNum))
                tvZanNum = (TextView) findViewById(R.id.tvZanNum);
            return tvZanNum;
        }

        public TextView getTvFavorites() {
            if (isNeedNew(tvFavorites))
                tvFavorites = (TextView) findViewById(R.id.tvFavorites);
            return tvFavorites;
        }
        public SimpleDraweeView getImgSimpleDraweeView() {
            if (isNeedNew(imgSimpleDraweeView))
                imgSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.imgSimpleDraweeView);
            return imgSimpleDraweeView;
        }

        public TitleViewPager getTitleViewPager() {
            if (isNeedNew(titleViewPager))
                titleViewPager = (TitleViewPager) findViewById(R.id.titleViewPager);
            return titleViewPager;
        }

        /**
         * The card's click target is the view with id root, not necessarily itemView itself.
         */
        public View getRootView() {
            if (isNeedNew(rootView))
                rootView = findViewById(R.id.root);
            return rootView;
        }
    }
}
