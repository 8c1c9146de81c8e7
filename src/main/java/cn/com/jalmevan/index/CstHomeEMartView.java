/*
 * Shows a home-screen row of store goods as a horizontally scrolling list under a styled header.
 * setData copies the goods into a list shared with the adapter. updateUI hides the section unless
 * at least one item exists; otherwise it fills the header texts, a fixed box icon and a right-hand
 * button that opens the store's main screen. Each bound item loads its image and price and sends
 * an exposure event, and a click on it sends a click event and opens that product's detail page.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeEMartData;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CstHomeEMartView extends LinearLayout {
    private Context context;
    private HomeEMartData mHomeEMartData;
    private TextView mTitleTV;
    private TextView mTitle2TV;
    private ImageView mTitleSubIV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private CstHomeRecommendGoodsAdapter mAdapter;
    private RecyclerView mPromotionRV;
    /**
     * Owned by this view and passed to the adapter; setData refills it in place.
     */
    private List<HomeEMartData.GoodsBean> mGoodsList = new ArrayList<>();

    public CstHomeEMartView(Context context) {
        this(context, null);
    }

    public CstHomeEMartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeEMartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.home_cst_commend_view, this, true);
        mTitleTV = root.findViewById(R.id.tv_cst_title);
        mTitle2TV = root.findViewById(R.id.tv_cst_title2);
        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV, "Alimama_ShuHeiTi_Bold.ttf");
        mTitleSubTV = root.findViewById(R.id.tv_cst_title_sub);
        mTitleSubIV = root.findViewById(R.id.iv_cst_title_sub);
        mTitleRightTV = root.findViewById(R.id.tv_cst_right_btn);
        mPromotionRV = root.findViewById(R.id.rv_cst_recommend);
        // Horizontal orientation lays the goods out in a single sideways-scrolling row.
        mPromotionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CstHomeRecommendGoodsAdapter(context, mGoodsList);
        mPromotionRV.setAdapter(mAdapter);
        // No data has been set yet, so this hides the section until setData is called.
        updateUI();
    }

    public void setData(HomeEMartData data) {
        mHomeEMartData = data;
        mGoodsList.clear();
        // A null goods list leaves the shared list empty rather than keeping old items.
        if (mHomeEMartData != null && mHomeEMartData.getGoodsList() != null) {
            mGoodsList.addAll(mHomeEMartData.getGoodsList());
        }
        updateUI();
    }

    private void updateUI() {
        // Hidden for null data or a null or empty goods list; one item is enough to show the
        // section.
        if (mHomeEMartData == null || NoNullUtils.isEmptyOrNull(mHomeEMartData.getGoodsList())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mAdapter.setDatas(mGoodsList);
            NoNullUtils.setText(mTitleTV, mHomeEMartData.getDescriptionTitle());
            NoNullUtils.setTextColor(mTitleTV, Color.parseColor("#FF415AFF"));
            NoNullUtils.setText(mTitle2TV, mHomeEMartData.getDescriptionSubTitle());
            NoNullUtils.setText(mTitleSubTV, mHomeEMartData.getDescriptionContent());
            NoNullUtils.setVisible(mTitleSubIV, true);
            NoNullUtils.setImageResource(mTitleSubIV, R.drawable.app_icon_box);
            NoNullUtils.setVisible(mTitleRightTV, true);

            // A new listener replaces the previous one on every visible refresh. The cast requires
            // the view's context to be an Activity, because the jump helper takes one.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    YijinjingInvokeJumpUtils.toMainActivity((Activity) context);
                }
            });

        }
    }

    /**
     * Inner class, so the click handlers can use the enclosing view's context for navigation.
     */
    public class CstHomeRecommendGoodsAdapter extends CommonAdapter<HomeEMartData.GoodsBean> {
        public CstHomeRecommendGoodsAdapter(Context mContext, List datas) {
            super(mContext, R.layout.home_cst_item_e_mart_view, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final HomeEMartData.GoodsBean goodsBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageView shopImgIV = holder.getView(R.id.iv_shop_img);
            ImageLoader.getLoader().loadImage(shopImgIV, goodsBean.getImages());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsBean != null) {
                        InvokeOutputUtils.onEvent("click_home_e_mart", "" + goodsBean.getGdCode(),
                                Constant.schoolId, null);
                    }
                    // The goods code is passed twice: once converted to a string, and once as the
                    // getter returns it.
                    YijinjingInvokeJumpUtils.toProductDetail((Activity) context,"" + goodsBean.getGdCode(), goodsBean.getGdCode());
                }
            });
            holder.setText(R.id.tv_price, goodsBean.getSalePrice());
            // Sent from convert, so the exposure event repeats each time the row is bound,
            // including when it scrolls back into view.
            InvokeOutputUtils.onEvent("asa_home_e_mart", "" + goodsBean.getGdCode(), Constant.schoolId, null);
        }
    }
}
