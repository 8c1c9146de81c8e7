/*
 * Shows a three-column grid of promotion shops with a title, subtitle and "more" button, all taken
 * from a HomeTakeoutPromotionData. setData stores the data object and calls updateUI. updateUI
 * derives shopBeanList from it, hides the view when there are no shops, and otherwise fills the
 * adapter and header. The inner adapter binds each shop's picture, name and optional vice title.
 * It opens the shop page on tap and sends an exposure event on every bind.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutPromotionData;
import cn.com.jalmevan.index.model.HomeTakeoutPromotionShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.List;

public class CstHomeStudentView extends LinearLayout {

    private Context context;
    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private RecyclerView mPromotionRV;
    /**
     * Last data passed to setData. It is read by updateUI and again at click time by the header
     * button.
     */
    private HomeTakeoutPromotionData promotionData;
    /**
     * Always derived from promotionData in updateUI: null when there is nothing to show, otherwise
     * the data's own shop list, not a copy.
     */
    private List<HomeTakeoutPromotionShopBean> shopBeanList;
    private CstHomePromotionShopAdapter mAdapter;

    public CstHomeStudentView(Context context) {
        this(context, null);
    }

    public CstHomeStudentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeStudentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.home_cst_student_view, this, true);
        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);

        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) view.findViewById(R.id.rv_cst_promotion);
        // Three columns, so for example seven shops fill two full rows and one cell of a third.
        mPromotionRV.setLayoutManager(new GridLayoutManager(context, 3));

        mAdapter = new CstHomePromotionShopAdapter(context, shopBeanList);

        mPromotionRV.setAdapter(mAdapter);


        updateUI();
    }


    public void setData(HomeTakeoutPromotionData data) {
        this.promotionData = data;

        updateUI();
    }

    private void updateUI() {

        // The view is hidden when the data is null or its shop list is null or empty. This also
        // runs during construction, so the view starts hidden.
        if (promotionData == null || NoNullUtils.isEmptyOrNull(promotionData.getShopList())) {
            shopBeanList = null;
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            shopBeanList = promotionData.getShopList();
            mAdapter.setDatas(shopBeanList);

            NoNullUtils.setText(mTitleTV, promotionData.getShowName());
            NoNullUtils.setText(mTitleSubTV, promotionData.getShowTips());

            NoNullUtils.setVisible(mTitleRightTV, true);

            // The listener reads the promotionData field when tapped, not when attached, so it
            // uses the show name from the latest setData.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeoutJumpUtils.toHomeStudentEatShopListFragment((Activity) context, promotionData.getShowName());
                }
            });
        }
    }

    /**
     * Inner adapter, so click handlers use the outer view's context. That context must be an
     * Activity because of the casts.
     */
    public class CstHomePromotionShopAdapter extends CommonAdapter<HomeTakeoutPromotionShopBean> {
        public CstHomePromotionShopAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_promotion_view, datas);
        }

        /**
         * Besides binding, every call sends an exposure event with the shop id and adapter
         * position. The event repeats whenever a row is rebound, for example after scrolling back
         * or a data refresh.
         */
        @Override
        public void convert(ViewHolder holder, final HomeTakeoutPromotionShopBean homeTakeoutPromotionShopBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_img), homeTakeoutPromotionShopBean.getPic());
            holder.setText(R.id.tv_shop_name, homeTakeoutPromotionShopBean.getShopName());

            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument matches the exposure event name sent from this adapter.
                    TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) CstHomeStudentView.this.context, homeTakeoutPromotionShopBean.getId(), homeTakeoutPromotionShopBean.getShopName(), "asa_pub_home_content_promotionShop");
                    InvokeOutputUtils.onEvent("click_index_item_activity_shop", homeTakeoutPromotionShopBean.getId() + "", Constant.schoolId);
                }
            });

            //副标题
            if (NoNullUtils.isEmpty(homeTakeoutPromotionShopBean.getViceTitle())) {
                NoNullUtils.setInVisible(holder.getView(R.id.tv_shop_recommend_hint));
            } else {
                holder.setVisible(R.id.tv_shop_recommend_hint, true);
                holder.setText(R.id.tv_shop_recommend_hint, homeTakeoutPromotionShopBean.getViceTitle());
            }

            //埋点
            InvokeOutputUtils.onEvent("asa_pub_home_content_promotionShop", homeTakeoutPromotionShopBean.getId() + "", holder.getAdapterPosition() + "");

        }
    }
}
