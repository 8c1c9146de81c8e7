/*
 * Shows a titled three-column grid of recommended goods, with a button that opens the full list,
 * and stays hidden unless the model has at least two goods. Construction inflates the layout, sets
 * a custom font on both titles, builds the grid over an empty list and runs updateUI, which hides
 * the view because no model is set yet. setData stores the model, refills the field list from it
 * and calls updateUI. When the section is shown, updateUI gives the adapter a fresh copy, fills
 * the titles, wires the button and reports one event per non-null item. The adapter binds picture,
 * name and price, and opens the goods' shop on tap.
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
import cn.com.jalmevan.index.model.HomeGoodProductBean;
import cn.com.jalmevan.index.model.HomeTakeoutRecommendData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CstHomeRecommendView extends LinearLayout {

    private Context context;

    private TextView mTitleTV;
    private TextView mTitle2TV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private RecyclerView mPromotionRV;
    private CstHomeRecommendShopAdapter mAdapter;

    private HomeTakeoutRecommendData promotionData;
    /**
     * Starts as an empty list so the adapter never gets null; updateUI later replaces this
     * reference with a copy of the model's list.
     */
    private List<HomeGoodProductBean> shopBeanList = new ArrayList<HomeGoodProductBean>();

    public CstHomeRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CstHomeRecommendView(Context context) {
        this(context, null);
    }

    public CstHomeRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_commend_view, this, true);

        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        mTitle2TV = (TextView) view.findViewById(R.id.tv_cst_title2);

        // Both title views get the same font file name, which is passed to
        // NoNullUtils.setTypefaceCustom.
        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV, "Alimama_ShuHeiTi_Bold.ttf");

        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);
        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) view.findViewById(R.id.rv_cst_recommend);
        mPromotionRV.setLayoutManager(new GridLayoutManager(context, 3));
        mAdapter = new CstHomeRecommendShopAdapter(context, shopBeanList);
        mPromotionRV.setAdapter(mAdapter);

        updateUI();
    }

    /**
     * Refills the current field list in place from the model, or leaves it empty for a null model
     * or null shop list; updateUI then decides visibility from the model itself, not from this
     * list.
     */
    public void setData(HomeTakeoutRecommendData data) {
        promotionData = data;
        shopBeanList.clear();
        if (data != null && data.getShopList() != null) {
            shopBeanList.addAll(data.getShopList());
        }
        updateUI();
    }

    private void updateUI() {
        // The section needs two or more goods. A list of size 1 fails the size check and hides the
        // view, while three goods pass and fill exactly one row of the three-column grid.
        if (promotionData == null || NoNullUtils.isEmptyOrNull(promotionData.getShopList())
                || promotionData.getShopList().size() < 2) {
            // Hiding leaves the adapter's items and the title texts from any earlier data
            // untouched.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // After this assignment the field and the adapter share a copy of the model's list, so a
            // later clear() in setData leaves the model list intact.
            shopBeanList = new ArrayList<HomeGoodProductBean>(promotionData.getShopList());
            mAdapter.setDatas(shopBeanList);

            NoNullUtils.setText(mTitleTV, promotionData.getShowName());
            NoNullUtils.setText(mTitleSubTV, promotionData.getShowTips());
            NoNullUtils.setVisible(mTitleRightTV, true);

            // The listener reads promotionData when it is tapped, so it uses whichever model was
            // set last; -1 and the current show name are passed to the list page.
            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeoutJumpUtils.toHomeRecommendShopListFragment((Activity) context, -1, promotionData.getShowName());
                }
            });

            // Each time updateUI shows the section, every non-null item is reported once with its
            // goods code and the school id, so a second setData call reports the items again.
            for (int i = 0; i < shopBeanList.size(); i++) {
                HomeGoodProductBean bean = shopBeanList.get(i);
                if (null != bean) {
                    InvokeOutputUtils.onEvent("asa_home_recommond_shop_by_time", bean.getGdCode() + "", Constant.schoolId, null);
                }
            }
        }
    }


    public class CstHomeRecommendShopAdapter extends CommonAdapter<HomeGoodProductBean> {

        public CstHomeRecommendShopAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_recommend_view, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final HomeGoodProductBean homeGoodProductBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);

            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_img), homeGoodProductBean.getGdPicture());
            holder.setText(R.id.tv_shop_name, homeGoodProductBean.getGdName());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    InvokeOutputUtils.onEvent("click_home_recommond_shop_by_time", homeGoodProductBean.getGdCode() + "", Constant.schoolId, null);
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, homeGoodProductBean.getShopCode(), "", homeGoodProductBean.getGdCode(),
                            "asa_pub_home_content_promotionShop");
                }
            });
            // The price text comes straight from getSalePrice, with no formatting here.
            holder.setText(R.id.tv_price, homeGoodProductBean.getSalePrice());
        }
    }
}
