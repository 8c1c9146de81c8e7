/*
 * Shows a list of goods posts using item_sell_fabugoods. Each row shows the first picture, title,
 * content, price, the poster's name, avatar and school, and a time. Tapping a row opens the goods
 * detail screen with the row position and goods_id. One constructor can hide the poster header
 * block for every row, which lets the same layout serve lists where the poster is already known.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.SellGoods;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SellWantShoucangAdapter extends
        OldBaseRecyclerViewAdapter<SellWantShoucangAdapter.ViewHolder, SellGoods> {

    public Context mContext;
    /**
     * When true, setItem hides the fabu_header block on each bound row; stays false with the
     * two-argument constructor.
     */
    private boolean isHiddenHeadView = false;

    public SellWantShoucangAdapter(Context context, List<SellGoods> list) {
        super(context, list);
        mContext = context;
    }

    /**
     * Same as the two-argument constructor plus the choice to hide the poster header.
     */
    public SellWantShoucangAdapter(Context context, List<SellGoods> list, boolean isHiddenHeadView) {
        super(context, list);
        this.mContext = context;
        this.isHiddenHeadView = isHiddenHeadView;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView requires.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sell_fabugoods, parent, false));
    }

    /**
     * No null check on holder or sellGoods here, so both must be present when the base adapter
     * calls this.
     */
    @Override
    protected void setItem(ViewHolder holder, final int position, final SellGoods sellGoods) {
        // Only the first entry of getRes() is shown; with a null or empty list, url stays an empty
        // string.
        String url = "";
        if (sellGoods.getRes() != null && sellGoods.getRes().size() > 0) {
            url = checkImageUrl(sellGoods.getRes().get(0));
        }
        LoadImgUtils.loadImage(holder.getImageView(), url);
        LoadImgUtils.loadImageByType(holder.getImageView(), url, 4);
        holder.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an Activity context there is nothing to start the detail screen from, so
                // the tap is ignored.
                if (mContext == null || !(mContext instanceof Activity)) return;
                // position is captured as final at bind time and goes to the detail screen along
                // with goods_id.
                JumpUtils.toSellGoodsDetailActivity((Activity) mContext, position, sellGoods.getGoods_id());
            }
        });
        holder.getTvTitle().setText(sellGoods.getTitle());
        holder.getTvContent().setText(sellGoods.getContent());
        holder.getTvPrice().setText("¥" + sellGoods.getPrice());
        holder.getTvUsername().setText(sellGoods.getNickname());
        // Avatar uses image type 1, unlike the goods picture, which uses type 4.
        LoadImgUtils.loadImageByType(holder.getCircleImageView(), sellGoods.getAvatar(), 1);
        holder.getTvSchoolName().setText(sellGoods.getSchool_name());
        holder.getTvTime().setText(sellGoods.getCreate_time());
        // Applied only when the flag is set; the flag is fixed per adapter, so every row gets the
        // same result.
        if (isHiddenHeadView)
            holder.getUserLayout().setVisibility(View.GONE);

    }

    /**
     * Goods image URLs pass through ImageUrlTool.checkUrl; protected final so subclasses can call
     * it but not override it.
     */
    protected final String checkImageUrl(String url) {
        return ImageUrlTool.checkUrl(url);
    }

    /**
     * Each getter finds its view by id once and caches it in the field until isNeedNew calls for
     * another lookup.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SellGoods> {
        public SimpleDraweeView circleImageView;
        public ImageView imageView;
        public View root;
        public TextView tvContent;
        public TextView tvPrice;
        public TextView tvSchoolName;
        public TextView tvTime;
        public TextView tvTitle;
        public TextView tvUsername;
        public LinearLayout userLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getImageView() {
            if (isNeedNew(imageView)) {
                imageView = (ImageView) findViewById(R.id.image);
            }
            return imageView;
        }

        public SimpleDraweeView getCircleImageView() {
            if (isNeedNew(circleImageView)) {
                circleImageView = (SimpleDraweeView) findViewById(R.id.iv_user_head);
            }
            return circleImageView;
        }

        public View getRoot() {
            if (isNeedNew(root)) {
                root = findViewById(R.id.root);
            }
            return root;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) findViewById(R.id.content);
            }
            return tvContent;
        }

        public TextView getTvPrice() {
            if (isNeedNew(tvPrice)) {
                tvPrice = (TextView) findViewById(R.id.price);
            }
            return tvPrice;
        }

        public TextView getTvSchoolName() {
            if (isNeedNew(tvSchoolName)) {
                tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
            }
            return tvSchoolName;
        }

        public TextView getTvTime() {
            if (isNeedNew(tvTime)) {
                tvTime = (TextView) findViewById(R.id.tv_time);
            }
            return tvTime;
        }

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.title);
            }
            return tvTitle;
        }

        public TextView getTvUsername() {
            if (isNeedNew(tvUsername)) {
                tvUsername = (TextView) findViewById(R.id.tv_user_name);
            }
            return tvUsername;
        }

        /**
         * Returns the LinearLayout holding the poster's avatar, name and school, which the hide
         * flag targets.
         */
        public LinearLayout getUserLayout() {
            if (isNeedNew(userLayout)) {
                userLayout = (LinearLayout) findViewById(R.id.fabu_header);
            }
            return userLayout;
        }

    }
}
