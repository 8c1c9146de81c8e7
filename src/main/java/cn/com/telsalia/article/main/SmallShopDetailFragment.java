/*
 * Shows a seller's profile page: a header with avatar, company name and address, above a paged
 * list of the articles that user posted. Both requests use the userId read from the fragment
 * arguments in onCreate. Article pages come through the getRequestSingle override. Each onLoad
 * also fires a separate seller-info request whose result fills the header. The header's inline
 * no-data text is shown by onNoData when headers or extra footers exist, and is hidden again on
 * every successful page.
 */
package cn.com.telsalia.article.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.article.R;
import cn.com.telsalia.article.model.ArticleListData;
import cn.com.telsalia.article.model.SellerInfoBean;
import cn.com.telsalia.article.utils.RequestUtils;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.pullrecyclerview.LoadingFooter;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmallShopDetailFragment extends BaseArticleListFragment {
    private View mHeaderView;
    private ImageView mSellerAvatarIV;
    private TextView mSellerCompanyTV;
    private TextView mSellerAddressTV;
    private TextView mNodataTV;
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any load, since getRequestSingle and loadShopDetail both pass this id;
        // it is null if the argument is absent.
        userId = bundle.getString("key-string");
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("个人主页");
        }
    }

    @Override
    public Single getRequestSingle(int pageNo, int pageSize, String nt) {
        // Pages are requested for the profile owner's userId with the token from
        // YijinjingCoreConstant, while loadShopDetail takes its token from ConstantYJJ.
        return RequestUtils.getArticleListByUserId(userId, YijinjingCoreConstant.getLoginToken(), pageNo, pageSize);
    }

    @Override
    protected void addHeaderFooterView() {
        // The header is inflated with no parent, so the next line gives it RecyclerView layout
        // params that fill the width and wrap the height.
        mHeaderView = mInflater.inflate(R.layout.header_small_shop_detail, null, false);
        mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSellerAvatarIV = mHeaderView.findViewById(R.id.yjj_iv_sell_avatar);
        mSellerCompanyTV = mHeaderView.findViewById(R.id.yjj_tv_seller_company);
        mSellerAddressTV = mHeaderView.findViewById(R.id.yjj_tv_seller_address);
        mNodataTV = mHeaderView.findViewById(R.id.yjj_tv_no_data);
        addHeaderView(mHeaderView);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Seller info is requested again on every load, so the header refreshes together with the
        // list.
        loadShopDetail();
    }

    @Override
    protected void onNoData() {
        // With no header views and at most one footer, the full empty-state view replaces the
        // list. Otherwise the header stays in view, the list is marked finished, and the inline
        // no-data text appears under it.
        if (adapter.getHeaderViewsCount() <= 0 && adapter.getFooterViewsCount() <= 1) {
            showNoDataView();
        } else {
            // The list is marked ended and the footer is set back to Normal, so the page keeps
            // showing the header plus the no-data text.
            isEnd = true;
            setFooterState(LoadingFooter.State.Normal);
            NoNullUtils.setVisible(mNodataTV, true);
        }
    }

    @Override
    protected void onSuccess(ArticleListData articleListData) {
        // The text is hidden before the base class binds the page, so a non-empty result clears
        // the text left by an earlier empty one.
        NoNullUtils.setVisible(mNodataTV, false);
        super.onSuccess(articleListData);
    }

    private void loadShopDetail() {
        // The request is tied to the fragment lifecycle and runs on the io scheduler. Results
        // arrive on the main thread, where the header views can be updated.
        RequestUtils.getSmallShopInfo(ConstantYJJ.getLoginToken(), userId)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<SellerInfoBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        // A failure only shows a toast; the header keeps whatever it showed
                        // before.
                        AlyToast.show(e.toResultMsg().getMessage());
                    }

                    @Override
                    public void onSuccess(SellerInfoBean sellerInfo) {
                        // A null body leaves the header unchanged.
                        if (sellerInfo != null)
                            setSellerInfo(sellerInfo);
                    }
                });
    }

    private void setSellerInfo(SellerInfoBean sellerInfo) {
        LoadImgUtils.loadImage(mSellerAvatarIV, sellerInfo.getIcon());
        // A missing name falls back to the fixed shopkeeper label.
        NoNullUtils.setText(mSellerCompanyTV, sellerInfo.getName() != null ? sellerInfo.getName() : "掌柜");
        // The address is built as the province followed by ".city". For example, province A and
        // city B give "A.B". A city alone gives ".B", and neither gives an empty string.
        StringBuffer buffer = new StringBuffer();
        if (sellerInfo.getProvince() != null) {
            buffer.append(sellerInfo.getProvince());
        }
        if (sellerInfo.getCity() != null) {
            buffer.append("." + sellerInfo.getCity());
        }
        NoNullUtils.setText(mSellerAddressTV, buffer.toString());
    }
}
