/*
 * Shows a home-screen strip of popular takeout goods that scrolls horizontally, with a title, a
 * subtitle, an optional title image and a right-hand button that opens a list page. setData only
 * stores the data. updateUI copies the goods into the adapter's list, and does so only when there
 * are at least three of them. Each bound item shows its image, sale price, name and an optional
 * struck-through original price, and sends an exposure event. A click on an item opens that item's
 * shop at its goods code.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import cn.com.jalmevan.index.model.HomeHotProductBean;
import cn.com.jalmevan.index.model.HomeShopHotGoodsData;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CstHomeHotGoodsView extends LinearLayout {
    private Context context;
    private HomeShopHotGoodsData mHomeShopHotGoodsData;
    private TextView mTitleTV;
    private TextView mTitle2TV;
    private ImageView mImageView;
    private ImageView mTitleSubIV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private CstHomeRecommendGoodsAdapter mAdapter;
    private RecyclerView mPromotionRV;
    /**
     * Handed to the adapter at construction and refilled by updateUI, not by setData.
     */
    private List<HomeHotProductBean> goodsList = new ArrayList<>();

    public CstHomeHotGoodsView(Context context) {
        this(context, null);
    }

    public CstHomeHotGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomeHotGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.home_cst_hot_goods_view, this, true);
        mImageView = root.findViewById(R.id.iv_cst_title);
        mTitleTV = root.findViewById(R.id.tv_cst_title);
        mTitle2TV = root.findViewById(R.id.tv_cst_title2);
        mTitleSubTV = root.findViewById(R.id.tv_cst_title_sub);
        mTitleSubIV = root.findViewById(R.id.iv_cst_title_sub);
        // The sub-title image and text start hidden and updateUI never shows them; the title image
        // is shown only once the data supplies an image.
        mTitleSubIV.setVisibility(GONE);
        mTitleSubTV.setVisibility(GONE);
        mImageView.setVisibility(GONE);
        mTitleRightTV = root.findViewById(R.id.tv_cst_right_btn);
        mPromotionRV = root.findViewById(R.id.rv_cst_recommend);
        mPromotionRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new CstHomeRecommendGoodsAdapter(context, goodsList);
        mPromotionRV.setAdapter(mAdapter);
        updateUI();
    }

    public void setData(HomeShopHotGoodsData data) {
        mHomeShopHotGoodsData = data;
        // Passing null or a short list hides the section but leaves the previous goods in the
        // adapter's list.
        updateUI();
    }

    private void updateUI() {
        // Fewer than three goods hides the whole section. Example: a list of two items is hidden,
        // while a list of three or more is shown in full.
        if (mHomeShopHotGoodsData == null || NoNullUtils.isEmptyOrNull(mHomeShopHotGoodsData.getList()) || mHomeShopHotGoodsData.getList().size()<3) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            goodsList.clear();
            goodsList.addAll(mHomeShopHotGoodsData.getList());
            mAdapter.setDatas(goodsList);
            NoNullUtils.setText(mTitleTV, mHomeShopHotGoodsData.getTitle());
            NoNullUtils.setText(mTitle2TV, mHomeShopHotGoodsData.getSubTitle());
            NoNullUtils.setVisible(mTitleSubIV, false);
            NoNullUtils.setVisible(mTitleRightTV, true);

            // An empty image value hides the title image so no blank space remains.
            if (!NoNullUtils.isEmpty(mHomeShopHotGoodsData.getImage())) {
                NoNullUtils.setVisible(mImageView, true);
                LoadImgUtils.loadImage(mImageView, mHomeShopHotGoodsData.getImage());
            } else {
                NoNullUtils.setVisible(mImageView, false);
            }

            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the data again at click time, then passes the section title to the
                    // jump along with a fixed business type string.
                    if (mHomeShopHotGoodsData != null) {
                        InvokeOutputUtils.onEvent("click_index", null,
                                Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_110.getValue());
                        AppMsgJumpUtils.jumpTo(context, "500098", null, mHomeShopHotGoodsData.getTitle(), false);
                    }
                }
            });

            // The section exposure event fires on every refresh that leaves it visible.
            InvokeOutputUtils.onEvent("asa_index", null, Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_110.getValue());

        }
    }

    /**
     * Inner class, so the click handlers can cast the enclosing view's context to an Activity.
     */
    public class CstHomeRecommendGoodsAdapter extends CommonAdapter<HomeHotProductBean> {
        public CstHomeRecommendGoodsAdapter(Context mContext, List datas) {
            super(mContext, R.layout.home_cst_item_hot_goods, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final HomeHotProductBean homeGoodProductBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageView shopImgIV = holder.getView(R.id.iv_shop_img);
            ImageLoader.getLoader().loadImage(shopImgIV, homeGoodProductBean.getThumbnail());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeGoodProductBean != null) {
                        InvokeOutputUtils.onEvent("click_index_gd_area", "" + homeGoodProductBean.getGoodsCode(),
                                Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_110.getValue());
                        // Opens the takeout shop for the product's shop id with the goods code as
                        // the item to show, and passes a fixed tag string.
                        TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context,
                                homeGoodProductBean.getShopId(), null, homeGoodProductBean.getGoodsCode(),
                                "asa_merc_shop_found");
                    }
                }
            });
            holder.setText(R.id.tv_price, homeGoodProductBean.getActivityPrice());
            holder.setText(R.id.tv_goods_name, homeGoodProductBean.getGoodsName());
            // The original price line is shown only when a value is present, with a currency sign
            // and a strike-through. Example: a value of 12.5 shows as ￥12.5 crossed out.
            if (!NoNullUtils.isEmpty(homeGoodProductBean.getGoodsPrice())) {
                holder.setVisible(R.id.tv_price_ori,true);
                holder.setText(R.id.tv_price_ori, "￥" + homeGoodProductBean.getGoodsPrice());
                TextView view=holder.getView(R.id.tv_price_ori);
                view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                view.getPaint().setAntiAlias(true);// 抗锯齿
            }else {
                // Hidden explicitly because recycled holders may still show a previous item's
                // original price.
                holder.setVisible(R.id.tv_price_ori,false);
            }
            holder.setText(R.id.tv_goods_name, homeGoodProductBean.getGoodsName());
            // An exposure event is sent per bind, so it repeats as rows are rebound while
            // scrolling.
            InvokeOutputUtils.onEvent("asa_index_gd_area", "" + homeGoodProductBean.getGoodsCode(),
                    Constant.schoolId, "" + UmengKey.TypeBPoint.TypeBPoint_110.getValue());
        }
    }
}
