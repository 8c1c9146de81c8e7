/*
 * Renders a home-screen section of special merchants in a vertical list, with titles, a tip line
 * and an optional bottom entrance image. setData copies the merchant list into a list the adapter
 * already holds, and updateUI then decides visibility and fills the header. Clicks on a merchant
 * row and on the entrance image each send an analytics event and then navigate by that item's
 * business type and jump data. Each refresh that leaves the section visible sends exposure events
 * for the entrance and for every non-null merchant.
 */
package cn.com.jalmevan.index;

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
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeSpecialMerchantBean;
import cn.com.jalmevan.index.model.HomeSpecialShopData;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CstHomSpecialMerchantsView extends LinearLayout {
    private Context context;
    private HomeSpecialShopData mHomeSpecialShopData;
    private TextView mTitleTV;
    private TextView mTitle2TV;
    private TextView mTitleSubTV;
    private TextView mTitleRightTV;
    private HomeSpecialShopListAdapter mAdapter;
    private RecyclerView mMerchantRV;
    private ImageView bottomIV;

    /**
     * Shared with the adapter from construction; setData clears and refills it in place, and
     * updateUI hands this same list to the adapter again.
     */
    private List<HomeSpecialMerchantBean> shopBeanList = new ArrayList<>();

    public CstHomSpecialMerchantsView(Context context) {
        this(context, null);
    }

    public CstHomSpecialMerchantsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstHomSpecialMerchantsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.home_cst_special_merchants_view, this, true);
        mTitleTV = root.findViewById(R.id.tv_cst_title);
        mTitle2TV = root.findViewById(R.id.tv_cst_title2);
        NoNullUtils.setTypefaceCustom(mTitleTV, "Alimama_ShuHeiTi_Bold.ttf");
        NoNullUtils.setTypefaceCustom(mTitle2TV, "Alimama_ShuHeiTi_Bold.ttf");
        mTitleSubTV = root.findViewById(R.id.tv_cst_title_sub);
        mTitleRightTV = root.findViewById(R.id.tv_cst_right_btn);
        mMerchantRV = root.findViewById(R.id.rv_cst_recommend);
        bottomIV = root.findViewById(R.id.iv_bottom);
        // The right-hand header button is hidden for this section and nothing in this class shows
        // it again.
        root.findViewById(R.id.tv_cst_right_btn).setVisibility(GONE);
        mMerchantRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mAdapter = new HomeSpecialShopListAdapter(context, shopBeanList);
        mMerchantRV.setAdapter(mAdapter);

        bottomIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current data at click time, so this listener, set once, follows later
                // setData calls; the click does nothing until data with an entrance has arrived.
                if (mHomeSpecialShopData != null && mHomeSpecialShopData.getEnter() != null) {
                    InvokeOutputUtils.onEvent("click_home_special_merchant_apply_entrance", null, Constant.schoolId,
                            "" + mHomeSpecialShopData.getEnter().getBusinessType(), null);
                    AppMsgJumpUtils.jumpTo(context, "" + mHomeSpecialShopData.getEnter().getBusinessType(), mHomeSpecialShopData.getEnter().getBusinessJumpData(), null, false);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<HomeSpecialMerchantBean>() {
            @Override
            public void onClick(int position, HomeSpecialMerchantBean homeSpecialMerchantBean) {
                // The same business type drives both the click event and the jump target.
                if (homeSpecialMerchantBean != null) {
                    InvokeOutputUtils.onEvent("click_home_special_merchant", "" + homeSpecialMerchantBean.getId(), Constant.schoolId,
                            "" + homeSpecialMerchantBean.getBusinessType(),homeSpecialMerchantBean.getShopName());
                    AppMsgJumpUtils.jumpTo(context, "" + homeSpecialMerchantBean.getBusinessType(), homeSpecialMerchantBean.getBusinessJumpData(), null, false);
                }
            }
        });

        // No data has been set yet, so a fresh view starts hidden.
        updateUI();
    }

    public void setData(HomeSpecialShopData data) {
        mHomeSpecialShopData = data;
        // Cleared first, so new data with a null or empty list leaves no merchants from a previous
        // call.
        shopBeanList.clear();
        if (data != null && !NoNullUtils.isEmptyOrNull(data.getList())) {
            shopBeanList.addAll(data.getList());
        }
        updateUI();
    }

    private void updateUI() {
        if (mHomeSpecialShopData == null) {
            setVisibility(GONE);
        } else {
            // The section stays visible if it has merchants or an entrance, and is hidden only
            // when both are missing. Example: an empty list with an entrance shows just the header
            // and the bottom image.
            if (NoNullUtils.isEmptyOrNull(mHomeSpecialShopData.getList()) && mHomeSpecialShopData.getEnter() == null) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                mAdapter.setList(shopBeanList);
                NoNullUtils.setText(mTitleTV, mHomeSpecialShopData.getTitle());
                NoNullUtils.setTextColor(mTitleTV, Color.parseColor("#FF5CB9FF"));
                NoNullUtils.setText(mTitle2TV, mHomeSpecialShopData.getSubTitle());
                NoNullUtils.setText(mTitleSubTV, mHomeSpecialShopData.getTips());
                if (mHomeSpecialShopData.getEnter() != null) {
                    NoNullUtils.setVisible(bottomIV, true);
                    LoadImgUtils.loadImageWithThumb(bottomIV, mHomeSpecialShopData.getEnter().getPic());
                    // Sent on every visible refresh, so repeated setData calls send the entrance
                    // exposure again.
                    InvokeOutputUtils.onEvent("asa_home_special_merchant_apply_entrance", null, Constant.schoolId,
                            "" + mHomeSpecialShopData.getEnter().getBusinessType(), null);
                }else {
                    NoNullUtils.setVisible(bottomIV, false);
                }

                // One exposure event per non-null merchant; null entries are skipped here but stay
                // in the adapter's list.
                for (int i=0; i<shopBeanList.size(); i++){
                    HomeSpecialMerchantBean homeSpecialMerchantBean = shopBeanList.get(i);
                    if (homeSpecialMerchantBean != null){
                        InvokeOutputUtils.onEvent("asa_home_special_merchant", "" + homeSpecialMerchantBean.getId(),
                                Constant.schoolId, "" + homeSpecialMerchantBean.getBusinessType(),homeSpecialMerchantBean.getShopName());
                    }
                }
            }
        }
    }
}
