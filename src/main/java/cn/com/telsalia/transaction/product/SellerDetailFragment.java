/*
 * Shows a dealer's home page as a product list: the base fragment pages goods through
 * getRequestSingle, and a header above the list shows the dealer's avatar, company and service
 * area. userId, read from the fragment arguments in onCreate, feeds both the goods request and the
 * seller-info request. The header views must be created in addHeaderFooterView before the
 * loadSellerDetail response fills them.
 */
package cn.com.telsalia.transaction.product;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.SellerInfoBean;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SellerDetailFragment extends BaseProductListFragment {

    private ImageView mSellerAvatarIV;
    private TextView mSellerCompanyTV;
    private TextView mSellerAddressTV;

    private String userId;

    private View mHeaderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key makes getString return null, and that null userId is then passed to both
        // requests.
        this.userId = bundle.getString("key-string");
    }

    @Override
    public void initToolBar() {
        // The toolbar is set up only when the base provides topBanner; the back icon calls
        // finishAll.
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("经销商主页");
        }
    }

    @Override
    public Single getRequestSingle(int pageNo, int pageSize, String goodType) {
        // goodType is ignored; pageNo and pageSize pass straight through to the seller's goods
        // request.
        return RequestUtils.getSellerGoodsList(YijinjingCoreConstant.getLoginToken(), userId, pageNo, pageSize);
    }

    @Override
    protected void addHeaderFooterView() {
        // Inflated without a parent, so full-width RecyclerView layout params are set by hand.
        mHeaderView = mInflater.inflate(R.layout.header_seller_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSellerAvatarIV = mHeaderView.findViewById(R.id.yjj_iv_sell_avatar);
        mSellerCompanyTV = mHeaderView.findViewById(R.id.yjj_tv_seller_company);
        mSellerAddressTV = mHeaderView.findViewById(R.id.yjj_tv_seller_address);
        addHeaderView(mHeaderView);
    }

    @Override
    public void onLoad() {
        // The base loading runs first, then the seller-info request for the header is started.
        super.onLoad();
        loadSellerDetail();
    }

    private void loadSellerDetail() {
        // Tied to the fragment's lifecycle, run on the io scheduler and delivered on the main
        // thread, so the header views are updated on the UI thread.
        RequestUtils.getSellerInfo(ConstantYJJ.getLoginToken(), userId).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<SellerInfoBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    public void onSuccess(SellerInfoBean beans) {
                        // A null body leaves the header unchanged.
                        if (beans!=null) {
                            setSellerInfo(beans);
                        }
                    }
                });
    }

    private void setSellerInfo(SellerInfoBean sellerInfo) {
        LoadImgUtils.loadImage(mSellerAvatarIV, sellerInfo.getIcon());
        NoNullUtils.setText(mSellerCompanyTV, sellerInfo.getName());
        // Province and city are appended only when non-null, joined by a dot: province P and city
        // C give 服务区域：P.C, and a null province gives 服务区域：.C.
        StringBuffer buffer = new StringBuffer("服务区域：");
        if (sellerInfo.getProvince() != null) {
            buffer.append(sellerInfo.getProvince());
        }
        if (sellerInfo.getCity() != null) {
            buffer.append("." + sellerInfo.getCity());
        }
        NoNullUtils.setText(mSellerAddressTV, buffer.toString());
    }
}
