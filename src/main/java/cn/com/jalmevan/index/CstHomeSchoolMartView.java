/*
 * Shows a titled, horizontally scrolling strip of goods, with a right-hand button that follows a
 * jump target from the model, and hides itself when there are no goods. It reuses the recommend
 * section's layout, gives the first title a fixed colour and sets a custom font on both titles.
 * One list instance is created with the view and passed to the adapter both at construction and on
 * every update, and updateUI refills it in place. setData stores the model and calls updateUI.
 * Each bound row shows a picture and price, reports a display event and opens the goods' shop on
 * tap.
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
import cn.com.jalmevan.index.model.HomeGoodProductBean;
import cn.com.jalmevan.index.model.HomeSchoolMartData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CstHomeSchoolMartView extends LinearLayout {

    private Context context;

    private TextView mTitleTV;
    private TextView mTitleSubTV;
    private ImageView mTitleSubIV;
    private TextView mTitle2TV;
    private TextView mTitleRightTV;
    private RecyclerView mPromotionRV;
    private CstHomeRecommendGoodsAdapter mAdapter;

    private HomeSchoolMartData mHomeSchoolMartData;
    private List<HomeGoodProductBean> goodsList = new ArrayList<>();

    public CstHomeSchoolMartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CstHomeSchoolMartView(Context context) {
        this(context, null);
    }

    public CstHomeSchoolMartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {

        // This is the same layout file as the recommend section; the ids below come from it,
        // including iv_cst_title_sub, which only this section fills.
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_commend_view, this, true);

        mTitleTV = (TextView) view.findViewById(R.id.tv_cst_title);
        // Color.parseColor turns the fixed hex string into a colour int and throws
        // IllegalArgumentException if the string is malformed.
        NoNullUtils.setTextColor(mTitleTV, Color.parseColor("#FF5CB9FF"));
        mTitle2TV = (TextView) view.findViewById(R.id.tv_cst_title2);

        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV, "Alimama_ShuHeiTi_Bold.ttf");

        mTitleSubTV = (TextView) view.findViewById(R.id.tv_cst_title_sub);
        mTitleSubIV = (ImageView) view.findViewById(R.id.iv_cst_title_sub);
        mTitleRightTV = (TextView) view.findViewById(R.id.tv_cst_right_btn);

        mPromotionRV = (RecyclerView) view.findViewById(R.id.rv_cst_recommend);
        // Items run left to right in a single scrolling row, unlike the three-column grid of the
        // recommend section.
        mPromotionRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        mAdapter = new CstHomeRecommendGoodsAdapter(context, goodsList);
        mPromotionRV.setAdapter(mAdapter);

        // No model exists yet, so this first update hides the view.
        updateUI();
    }

    public void setData(HomeSchoolMartData data) {
        mHomeSchoolMartData = data;
        updateUI();
    }

    private void updateUI() {
        // Only the goods list is checked: a null model or a null or empty goods list hides the
        // view and leaves goodsList and the adapter as they were.
        if (mHomeSchoolMartData == null || NoNullUtils.isEmptyOrNull(mHomeSchoolMartData.getGoodsList())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            // Clearing and refilling keeps the same list object the adapter was built with.
            // Because the elements are copied in, later changes to the model's own list do not
            // reach goodsList.
            goodsList.clear();
            goodsList.addAll(mHomeSchoolMartData.getGoodsList());
            mAdapter.setDatas(goodsList);

            NoNullUtils.setText(mTitleTV, mHomeSchoolMartData.getTitle());
            NoNullUtils.setText(mTitle2TV, mHomeSchoolMartData.getSubTitle());
            NoNullUtils.setText(mTitleSubTV, mHomeSchoolMartData.getTips());
            // The sub-title icon is made visible and set to a fixed drawable on every update.
            NoNullUtils.setVisible(mTitleSubIV, true);
            NoNullUtils.setImageResource(mTitleSubIV, R.drawable.app_icon_cheche);

            NoNullUtils.setVisible(mTitleRightTV, true);

            NoNullUtils.setOnClickListener(mTitleRightTV, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check covers a model cleared by setData(null) after the listener
                    // was set. jumpType is turned into a string by concatenation, and the final
                    // false is passed through to AppMsgJumpUtils.jumpTo.
                    if (mHomeSchoolMartData != null) {
                        AppMsgJumpUtils.jumpTo(context, mHomeSchoolMartData.getJumpType() + "",
                                mHomeSchoolMartData.getJumpData(), mHomeSchoolMartData.getTitle(), false);
                    }
                }
            });

        }
    }


    public class CstHomeRecommendGoodsAdapter extends CommonAdapter<HomeGoodProductBean> {

        public CstHomeRecommendGoodsAdapter(Context context, List datas) {
            super(context, R.layout.home_cst_item_school_mart_view, datas);
        }

        @Override
        public void convert(final ViewHolder holder, final HomeGoodProductBean homeGoodProductBean) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);

            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_img), homeGoodProductBean.getGdPicture());
            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != homeGoodProductBean) {
                        InvokeOutputUtils.onEvent("click_home_school_mart", homeGoodProductBean.getGdCode() + "",
                                Constant.schoolId, null);
                    }

                    // Opens the shop page with the goods' shop code and goods code and the source
                    // tag asa_merc_shop_found; context must be an Activity for the cast.
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) context, homeGoodProductBean.getShopCode(), "", homeGoodProductBean.getGdCode(),
                            "asa_merc_shop_found");
                }
            });
            holder.setText(R.id.tv_price, homeGoodProductBean.getSalePrice());

            // Reported on every bind, so a row that is recycled back into view is reported again.
            InvokeOutputUtils.onEvent("asa_home_school_mart", homeGoodProductBean.getGdCode() + "", Constant.schoolId, null);
        }
    }
}
