/*
 * Shows the brand-store user center: a custom top bar with back and cart buttons, the user's name,
 * school and avatar, and order counts by status. Each onResume refreshes the cart badge from the
 * local cart cache and requests the order counts. setOrderCount spreads those counts over five
 * badges, and a badge hides when its count is empty or "0". One click handler serves every
 * tappable view: it opens order lists filtered by a status value, the profile editor, followed
 * shops, or an after-sale web page whose URL is fetched first behind a wait dialog. Returning from
 * the profile editor with RESULT_OK reloads the name and avatar.
 */
package cn.com.jalmevan.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.dao.ShopCartCache;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.brand.BrandAfterSaleH5Bean;
import cn.com.jalmevan.model.brand.BrandOrderCountBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

public class BrandUserCenterFragment extends BaseFragment implements View.OnClickListener {

    private SimpleDraweeView mAvaterImg;
    private ImageView mMessageImg;
    private TextView mMessageCountTv;
    private TextView mUserNameTv;
    private TextView mSchoolNameTv;

    /**
     * Each order status pairs a clickable layout with a TextView badge that holds its count; the
     * after-sale entry has a layout but no badge.
     */
    private LinearLayout mAllOrderLayout;
    private RelativeLayout mOrderPayLayout;
    private TextView mOrderPayCount;
    private RelativeLayout mOrderSendLayout;
    private TextView mOrderSendCount;
    private RelativeLayout mOrderGetLayout;
    private TextView mOrderGetCount;
    private RelativeLayout mOrderCommentLayout;
    private TextView mOrderCommentCount;
    private RelativeLayout mOrderCompleteLayout;
    private TextView mOrderCompleteCount;
    private RelativeLayout mOrderAfterServiceLayout;
    private LinearLayout mFocusShopLayout;

    /**
     * These live in the inflated top-bar layout, not the fragment layout, so they are bound in
     * initToolBar instead of initView.
     */
    private ImageView mBackImg;
    private ImageView mUserCenterImg;
    private ImageView mShopCarImg;
    private TextView mShopCarCountTv;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Inflated with a null parent, so the root's layout params from XML are not applied; the
        // minimum height is then set to one fifteenth of the screen height, for example 128 px on
        // a 1920 px screen.
        View view = mInflater.inflate(R.layout.layout_brand_main_top, null);
        view.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackImg = (ImageView) view.findViewById(R.id.img_back);
        mUserCenterImg = (ImageView) view.findViewById(R.id.img_user_center);
        mShopCarImg = (ImageView) view.findViewById(R.id.img_shop_car);
        mShopCarCountTv = (TextView) view.findViewById(R.id.tv_shop_car_count);
        // The user-center button is hidden and gets no listener; only back and cart respond to
        // taps in this bar.
        mUserCenterImg.setVisibility(View.GONE);
        mBackImg.setOnClickListener(this);
        mShopCarImg.setOnClickListener(this);
        // topBanner is the base class's toolbar, which takes the inflated view as its whole
        // content.
        topBanner.setCustomedTopBanner(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_user_center;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts cart entries of type "brand". A count of 0 hides the badge and any other value is
        // shown as text, so 3 shows "3"; the text is set even while hidden.
        int shopCarCount = ShopCartCache.getInstance().loadTypeCount("brand");
        mShopCarCountTv.setVisibility(shopCarCount == 0 ? View.GONE : View.VISIBLE);
        mShopCarCountTv.setText(shopCarCount + "");
        // Order counts are requested on every resume, so they are refreshed after returning from
        // any screen opened here.
        loadData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAvaterImg = (SimpleDraweeView) findViewById(R.id.img_user_avater);
        mMessageImg = (ImageView) findViewById(R.id.img_message);
        mMessageCountTv = (TextView) findViewById(R.id.tv_message_count);
        mUserNameTv = (TextView) findViewById(R.id.tv_user_name);
        mSchoolNameTv = (TextView) findViewById(R.id.tv_school_name);
        mAllOrderLayout = (LinearLayout) findViewById(R.id.ll_all_order);
        mOrderPayLayout = (RelativeLayout) findViewById(R.id.ll_order_pay);
        mOrderPayCount = (TextView) findViewById(R.id.tv_order_pay_count);
        mOrderSendLayout = (RelativeLayout) findViewById(R.id.ll_order_send);
        mOrderSendCount = (TextView) findViewById(R.id.tv_order_send_count);
        mOrderGetLayout = (RelativeLayout) findViewById(R.id.ll_order_get);
        mOrderGetCount = (TextView) findViewById(R.id.tv_order_get_count);
        mOrderCommentLayout = (RelativeLayout) findViewById(R.id.ll_order_comment);
        mOrderCommentCount = (TextView) findViewById(R.id.tv_order_comment_count);
        mOrderCompleteLayout = (RelativeLayout) findViewById(R.id.ll_order_complete);
        mOrderCompleteCount = (TextView) findViewById(R.id.tv_order_complete_count);
        mOrderAfterServiceLayout = (RelativeLayout) findViewById(R.id.ll_order_after_service);
        mFocusShopLayout = (LinearLayout) findViewById(R.id.layout_focus_shop);

        mAvaterImg.setOnClickListener(this);
        mMessageImg.setOnClickListener(this);
        mAllOrderLayout.setOnClickListener(this);
        mOrderPayLayout.setOnClickListener(this);
        mOrderSendLayout.setOnClickListener(this);
        mOrderGetLayout.setOnClickListener(this);
        mOrderCommentLayout.setOnClickListener(this);
        mOrderCompleteLayout.setOnClickListener(this);
        mOrderAfterServiceLayout.setOnClickListener(this);
        mUserNameTv.setOnClickListener(this);
        mFocusShopLayout.setOnClickListener(this);

        // Name, school and avatar are read once when the view is built; onActivityResult later
        // rereads only the name and avatar.
        mUserNameTv.setText(UserInfoSettingUtils.getUserBean().getNickname());
        mSchoolNameTv.setText(UserInfoSettingUtils.getSchoolInfo().getSchoolName());
        LoadImgUtils.loadImage(mAvaterImg, UserInfoSettingUtils.getUserBean().getAvatar());
    }

    /**
     * 加载订单数据
     */
    private void loadData() {
        // onEnd only calls super, so a failed count request shows no toast and the badges keep
        // whatever they showed before.
        request(BrandRequestParemUtils.getBrandOrderCount(), new TagRequestListner<BrandOrderCountBean>(BrandOrderCountBean.class) {
            @Override
            public boolean onSuccess(BrandOrderCountBean brandOrderCountBean) throws Exception {
                setOrderCount(brandOrderCountBean);
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    /**
     * Maps the five totals to their badges in the same order as the status layouts.
     */
    private void setOrderCount(BrandOrderCountBean result) {
        setSingleOrderCount(mOrderPayCount, result.getUnPayTotal());
        setSingleOrderCount(mOrderSendCount, result.getUnDeliverTotal());
        setSingleOrderCount(mOrderGetCount, result.getUnReceiveTotal());
        setSingleOrderCount(mOrderCommentCount, result.getUnEvaluateTotal());
        setSingleOrderCount(mOrderCompleteCount, result.getCompleteTotal());
    }

    /**
     * Counts arrive as strings. Null, empty or "0" hides the badge; anything else is shown exactly
     * as received, so "12" shows "12".
     */
    private void setSingleOrderCount(TextView mCountTv, String orderCount) {
        if (TextUtils.isEmpty(orderCount) || "0".equals(orderCount)) {
            mCountTv.setVisibility(View.GONE);
        } else {
            mCountTv.setVisibility(View.VISIBLE);
            mCountTv.setText(orderCount);
        }
    }

    /**
     * Fetches the after-sale list URL from the server and opens it in the web view screen titled
     * "售后列表".
     */
    private void getAfterSaleListH5() {
        request(BrandRequestParemUtils.getBrandOrderAfterSaleListH5(), new TagRequestListner<BrandAfterSaleH5Bean>(BrandAfterSaleH5Bean.class) {
            @Override
            public void onStart() {
                // The wait dialog opened here is closed in onEnd, so every request outcome closes
                // it.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(BrandAfterSaleH5Bean afterSaleH5Bean) throws Exception {
                // A missing body or empty URL returns false, and no page is opened.
                if (afterSaleH5Bean == null || TextUtils.isEmpty(afterSaleH5Bean.getAfterSaleUrl()))
                    return false;
                JumpUtils.toWebViewActivity(mActivity, afterSaleH5Bean.getAfterSaleUrl(), "售后列表");
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog is dismissed before any toast, and the toast appears only on failure.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Only the edit-info request is handled; other request codes fall through with no
            // effect.
            case JumpUtils.REQUEST_EDIT_INFO:
                mUserNameTv.setText(UserInfoSettingUtils.getUserBean().getNickname());
                LoadImgUtils.loadImage(mAvaterImg, UserInfoSettingUtils.getUserBean().getAvatar());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Ids from both the top bar and the fragment layout arrive here, since initToolBar and
        // initView register this fragment as the listener.
        switch (view.getId()) {
            case R.id.img_shop_car:
                JumpUtils.toBrandShopCarActivity(mActivity);
                break;
            // Both the name text and the avatar open the profile editor.
            case R.id.tv_user_name:
            case R.id.img_user_avater:
                JumpUtils.toEditInfoActivity(getActivity());
                break;
            case R.id.img_back:
                // Back calls finishAll, unlike the finishFragment used by the other brand screens.
                finishAll();
                break;
            case R.id.ll_all_order:
                // Each order entry passes a display title and a numeric status value to the order
                // list; the all-orders entry passes 0.
                JumpUtils.toBrandOrderListActivity(mActivity, "全部订单", 0);
                break;
            case R.id.ll_order_pay:
                JumpUtils.toBrandOrderListActivity(mActivity, "待付款", 50);
                break;
            case R.id.ll_order_send:
                JumpUtils.toBrandOrderListActivity(mActivity, "待发货", 100);
                break;
            case R.id.ll_order_get:
                JumpUtils.toBrandOrderListActivity(mActivity, "待收货", 150);
                break;
            case R.id.ll_order_comment:
                JumpUtils.toBrandOrderListActivity(mActivity, "待评论", 2000);
                break;
            case R.id.ll_order_complete:
                JumpUtils.toBrandOrderListActivity(mActivity, "已完成", 500);
                break;
            case R.id.ll_order_after_service:
                // After-sale has no fixed screen; its page is opened only after the URL request
                // succeeds.
                getAfterSaleListH5();
                break;
            case R.id.layout_focus_shop:
                JumpUtils.toBrandFoucusShopListActivity(mActivity);
                break;
        }
    }
}
