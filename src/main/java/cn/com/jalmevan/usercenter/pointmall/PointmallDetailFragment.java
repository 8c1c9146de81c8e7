/*
 * Shows one points-mall goods item fetched by id and lets the user pick how many to exchange
 * before opening a preview screen. The factory get packs the goods id and the user's current
 * points into arguments, onCreate reads them back, and initSuccessView binds the views and then
 * calls loadDetails. The detail response sets the stock (restCount) and the most units the points
 * can buy (maxCount); onClick checks both when the count is raised, and getStatus uses the stock
 * to show or hide the bottom bar. onStart closes this screen while ExchangeDetailFragment.isOrder
 * is set.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.pointmall.PointsGoodsDetail;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAdComomSliderView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.webview.ProductBottomWebView;

/**
 * 商品详情
 */
public class PointmallDetailFragment extends BaseLodingFragment implements View.OnClickListener {
    private CstAdComomSliderView mCstComomSliderView;
    private TextView mTvSay,mTvGoodsName,mTvGoodsDec,mTvPoints,mTvAlreadCount,mTvOk, mTvNum;
    private ImageView mImgAdd,mImgDelete;
    private String mGoodsId;
    /**
     * Quantity chosen by the user; onClick keeps it between 0 and the smaller of restCount and
     * maxCount, and the preview opens only when it is above 0.
     */
    private int mExchageCount = 0;
    /**
     * Units the current points can pay for, set in loadDetails; 0 until the details arrive, so
     * raising the count is refused until then.
     */
    private int maxCount = 0;
    private int restCount = 0;//剩余数量
    /**
     * Points balance passed in through the arguments; this screen never fetches it again.
     */
    private int mCurrentPoint = 0;
private ProductBottomWebView mProductBottomWebView;
    private RelativeLayout mRlBottom;
    private LinearLayout mAddDeleteLayout;

    /**
     * The keys "key-string" and "key-int" must match the ones read in onCreate.
     */
    public static PointmallDetailFragment get(String id, int currentPoint){
        PointmallDetailFragment fragment = new PointmallDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", id);
        bundle.putInt("key-int", currentPoint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            mGoodsId = getArguments().getString("key-string");
            mCurrentPoint = getArguments().getInt("key-int");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Slider autoplay is paused and resumed in step with the fragment's visibility.
        mCstComomSliderView.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCstComomSliderView.startAutoPlay();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_pointmall_detail;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mTvSay = findViewById(R.id.tv_notice);
        mTvGoodsName = findViewById(R.id.tv_goods_name);
        mTvGoodsDec = findViewById(R.id.tv_goods_dec);
        mTvPoints = findViewById(R.id.tv_points);
        mTvAlreadCount = findViewById(R.id.tv_alread_count);
        mProductBottomWebView = findViewById((R.id.goods_details_info));//商品详情
        mTvOk = findViewById(R.id.tv_ok);
        mTvOk.setOnClickListener(this);
        mCstComomSliderView = findViewById(R.id.slider_pager);
        mImgAdd = findViewById(R.id.img_add);
        mImgAdd.setOnClickListener(this);
        mImgDelete = findViewById(R.id.img_delete);
        mImgDelete.setOnClickListener(this);
        mTvNum = findViewById(R.id.tv_num);
        mRlBottom = findViewById(R.id.rl_bottom);
        mAddDeleteLayout = findViewById(R.id.layout);

        loadDetails();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("商品详情");

        topBanner.setRight(0, null, null);
    }

    private void loadDetails() {
        RequestParem requestParem = RequestParemUtils.getPointsDetail(mGoodsId);
        requestParem.setIntercept(true);
        mNetInterface.doRequest(requestParem, new LodingRequestListner<PointsGoodsDetail>(PointsGoodsDetail.class) {
            @Override
            public boolean onSuccess(PointsGoodsDetail pointsData) throws Exception {
                if (null != pointsData){
                    // The video flag and its position go to the slider before setData hands it the
                    // slides.
                    if (pointsData.hasVideo()){
                        mCstComomSliderView.setHasVideo(true, pointsData.getVideoPosition());
                    }else{
                        mCstComomSliderView.setHasVideo(false);
                    }
                    mCstComomSliderView.setData(pointsData.getSliderList());
                    restCount = pointsData.getStockNum();

                    //最大兑换数量
                    if (pointsData.getPoints() != 0){
                        // Integer division rounds down: with 250 points and a price of 100,
                        // maxCount is 2.
                        maxCount = mCurrentPoint/pointsData.getPoints();
                    }else {
                        // A price of 0 would divide by zero, so the points limit is set one above
                        // the stock; the stock check in onClick then stops the count first, e.g. a
                        // stock of 5 gives 6 here and the add button stops at 5.
                        maxCount = restCount + 1;
                    }

                    //判断是否能兑换
                    if (mCurrentPoint < pointsData.getPoints()){//不能兑换
                        getStatus(0);
                    }else {//能兑换
                        getStatus(1);
                    }

                    mTvSay.setText(pointsData.getBossSay());
                    mTvGoodsName.setText(pointsData.getTitle());
                    mTvGoodsDec.setText(pointsData.getIntro());
                    mTvPoints.setText(String.valueOf(pointsData.getPoints()));
                    mTvAlreadCount.setText("已兑换"+pointsData.getSalesVol()+pointsData.getPriceUnit());

                    mProductBottomWebView.setData(pointsData.getFormat(),pointsData.getContent());
                }

                return super.onSuccess(pointsData);
            }


        });
    }


    /**
     * With zero stock, the quantity controls and the bottom bar are hidden whatever the status, so
     * sold-out goods cannot be ordered; any status other than 0 or 1 leaves the button unchanged.
     */
    private void getStatus(int status){
        if(restCount==0){
            mAddDeleteLayout.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.GONE);

            return;
        }
        mAddDeleteLayout.setVisibility(View.VISIBLE);
        mRlBottom.setVisibility(View.VISIBLE);

        switch (status){
            case 0://蟠桃不够
                mTvOk.setBackgroundColor(getResources().getColor(R.color.gray_999999));
                mTvOk.setText("蟠桃不够");
                mTvOk.setClickable(false);
                break;
            case 1://可以兑换
                mTvOk.setBackgroundColor(getResources().getColor(R.color.yellow_ffb600));
                mTvOk.setText("去兑换");
                mTvOk.setClickable(true);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_add) {
            if (Constant.isLogin){
                // Stock is checked before points, so the stock message wins when both limits are
                // reached; with a stock of 3 and a maxCount of 2, tapping at a count of 2 shows
                // the points message.
                if(mExchageCount>=restCount){
                    AlyToast.show("库存不足!");
                    return;
                }
                if(mExchageCount>=maxCount){
                    AlyToast.show("蟠桃不足!");
                    return;
                }

                mExchageCount++;
                // The number and the minus button are revealed as the count leaves 0; the delete
                // branch hides them again when the count returns to 0.
                mTvNum.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.VISIBLE);
                mTvNum.setText(mExchageCount+"");
            } else {
                JumpUtils.toLoginActivity(getActivity());
            }
        } else if (id == R.id.img_delete) {
            // The guard keeps the count from going below 0; the text is rewritten even when
            // nothing changed.
            if (mExchageCount>0){
                mExchageCount--;
                if (mExchageCount == 0){
                    mTvNum.setVisibility(View.INVISIBLE);
                    mImgDelete.setVisibility(View.INVISIBLE);
                }
            }
            mTvNum.setText(mExchageCount+"");
        } else if (id == R.id.tv_ok) {
            if (Constant.isLogin){
                if(mExchageCount==0){
                    AlyToast.show("数量必须大于0~");
                    return;
                }
                // Only the goods id and the count go to the preview; the points balance is not
                // passed on.
                turnNextFragment(PointMallPreviewFragment.get(mGoodsId,mExchageCount));
            } else {
                JumpUtils.toLoginActivity(getActivity());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The static flag is only read here, never cleared; PointmallFragment's onStart resets it.
        if (ExchangeDetailFragment.isOrder){
            finishFragment();
        }
    }

    @Override
    public void onReloadData() {
        loadDetails();
    }

}
