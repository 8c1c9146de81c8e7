/*
 * Shows the 校内订餐 shop list as a pullable RecyclerView with a banner header. The base fragment
 * drives loading through getRequestParem, getDataClass, getAdapter and getLayoutManager, and it
 * reports each page to onSuccess. addHeaderFooterView builds the header, creates a BannerHelper
 * and requests banners, which arrive through showBannerView. Each refresh requests the banners
 * again, and the slider's auto play follows onResume and onPause. Tapping an open shop opens its
 * product page; tapping a closed one shows a notice dialog.
 */
package cn.com.jalmevan.ele.main;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.ele.model.SupplierInfoOutputBean;
import cn.com.jalmevan.ele.model.SupplierInfoOutputBeanDataList;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class EleShopFragment extends BasePullRecyclerViewFragment<SupplierInfoOutputBeanDataList,SupplierInfoOutputBean> implements IBannerView {

    private CstComomSliderView mBannerView;
    private FrameLayout mFlBanner;
    private BannerHelper<EleShopFragment> bannerHelper;
    TextView tv;

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The back button and the title are set only when a top banner exists.
        if (topBanner!=null){
            setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();

                }
            });
            setCenter("校内订餐");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        View view = mInflater.inflate(R.layout.ele_shop_head, null);
        // bannerHelper and mBannerView are assigned here, and onRefresh, onResume and onPause
        // dereference them, so those methods depend on this one having run first.
        bannerHelper = new BannerHelper<>(this, BannerType.BANNER_TYPE_ELE);
        mBannerView = (CstComomSliderView) view.findViewById(R.id.sliderview);
        mFlBanner = (FrameLayout) view.findViewById(R.id.fl_banner);
        // The request is issued only after mFlBanner and mBannerView are found, because
        // showBannerView needs both.
        bannerHelper.requestBanner();
        tv = (TextView) view.findViewById(R.id.tv);

        addHeaderView(view);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return super.initView(inflater, container);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Banners are requested again on each refresh, after the base handling.
        bannerHelper.requestBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto play runs while the fragment is resumed and is stopped again in onPause.
        mBannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBannerView.stopAutoPlay();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getShopList();
    }

    @Override
    public Class<SupplierInfoOutputBeanDataList> getDataClass() {
        return SupplierInfoOutputBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<SupplierInfoOutputBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<SupplierInfoOutputBean>() {
            @Override
            public void onClick(int position, final SupplierInfoOutputBean supplierInfoOutputBean) {
                if(supplierInfoOutputBean != null){
                    if (supplierInfoOutputBean.getIsClosed() == 0){
                        // The supplier id is passed as a string built from the long, so 1024
                        // becomes "1024". The shop's short name is passed with it.
                        JumpUtils.toEleProductActivity(mActivity,supplierInfoOutputBean.getSupplierId() + "",supplierInfoOutputBean.getSupplierShortName());
                    }else {
                        // A closed shop (any isClosed other than 0) gets a 店铺已打烊 notice with 确定 as
                        // the button text. Both callbacks are empty, so closing the dialog does
                        // nothing more.
                        DialogUtil.showAppHintDialog(mActivity, "确定", "", "店铺已打烊", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object data) {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }


                }
            }
        };
    }

    @Override
    public BaseRecyclerViewAdapter<SupplierInfoOutputBean> getAdapter() {
        return new EleShopAdapter(mActivity,list);
    }

    @Override
    protected void onSuccess(SupplierInfoOutputBeanDataList data) {
        super.onSuccess(data);
        // Only on the first page with a null or empty list is the header's tv removed from the
        // layout (GONE) and the no-data view shown. Later pages that add nothing leave the screen
        // as it is.
        if (pageNo == 1 && (list == null || list.size() == 0)) {
            tv.setVisibility(View.GONE);
            showNoDataView();
        }
    }

    @Override
    public void showBannerView(List<BannerBean> bannerViewBeans, String code) {

        //没数据时隐藏控件
        if (bannerViewBeans==null||bannerViewBeans.size()<1){
            mFlBanner.getLayoutParams().height=0;
        }else {
            ViewGroup.LayoutParams layoutParams=mFlBanner.getLayoutParams();
            if (layoutParams.height==0){
                layoutParams.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        ,120
                        ,getResources().getDisplayMetrics());
            }
        }

        // The slider receives the list even when it is null or empty.
        mBannerView.setData(bannerViewBeans);
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return mBannerView;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
