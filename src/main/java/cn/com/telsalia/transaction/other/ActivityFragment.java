/*
 * Shows one promotional activity: a top banner and a two-column grid of its goods, loaded from the
 * server. onCreate reads the activity id and name from the fragment's bundle, and initSuccessView
 * finds the views and starts loadProduct. loadProduct runs the request on the io scheduler and
 * handles the result on the main thread. A successful result is stored in activityBean, which the
 * toolbar's share button reads, so sharing does nothing until a load succeeds. onReloadData
 * repeats the same request with the same id.
 */
package cn.com.telsalia.transaction.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.share.ShareManager;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.ActivityProductBean;
import cn.com.telsalia.transaction.model.GoodsListEntity;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.LoadImgUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ActivityFragment extends BaseLoadingRxFragment {

    ImageView img;
    RecyclerView recylerview;
    private String activityId;
    private String title;
    private ActivityProductBean activityBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activityId has no default and stays null when the bundle lacks the key, while title
        // falls back to an empty string.
        activityId = bundle.getString("key-id");
        title = bundle.getString("key-name","");
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        super.initToolBar();
        if (topBanner != null) {
            setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishAll();
                }
            });
            // The bundle's name is only a first title; onSuccess replaces it with the name
            // returned by the server.
            setCenter(title);
            setRight(R.drawable.icon_blue_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Before the first successful load, or when every load has failed,
                    // activityBean is null and a tap on share is ignored.
                    if (activityBean!=null) {

                        // The share link is built from the id of the loaded bean, not from
                        // activityId. Both callbacks are empty, so the share result is never acted
                        // on.
                        ShareManager.getInstance().share(mActivity,
                                "易筋经 为零售小店提供进货和生意服务",
                                "易筋经让您生意更轻松，小店更赚钱",
                                "https://res.example/icon_share_discount.png",
                                BaseUrlAddressYJJ.getActivityShareH5Url(activityBean.getId()),
                                new ShareManager.ShareCallbackListener() {
                                    @Override
                                    public void doSuccess(String plamType) {

                                    }

                                    @Override
                                    public void doFail() {

                                    }
                                });
                    }

                }
            });
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.activity_product_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        img = (ImageView) findViewById(R.id.yjj_img);
        recylerview = (RecyclerView) findViewById(R.id.yjj_recylerview);
        // Span count 2 gives two product cells per row.
        recylerview.setLayoutManager(new GridLayoutManager(mActivity,2));

        // The request starts here, after img and recylerview are assigned, because onSuccess
        // writes to both.
        loadProduct(activityId);
    }

    private void loadProduct(String special_id){

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // onErr and onSuccess touch views directly.
        PurchaseRetrofit.getPhpService()
                .getActivityProduct(YijinjingCoreConstant.getLoginToken(), special_id)
                .compose(this.<ActivityProductBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<ActivityProductBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        // The success view is shown first. The no-data or error view replaces it
                        // only when the result message reports failure; otherwise the success
                        // layout stays visible.
                        showSuccessView();
                        if (!e.toResultMsg().isSuccess()) {

                            // Error code -10005 alone leads to the no-data view, and every other
                            // failing code leads to the error view.
                            if (e.toResultMsg().getErrorCode() == -10005) {
                                showNoDataView();
                            } else {
                                showErrorView();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ActivityProductBean data) {
                        showSuccessView();
                        // Stored so the share button can build its link from this result.
                        activityBean = data;

                        LoadImgUtils.loadImageWithThumb(img,data.getTopBannerPic());
                        setCenter(data.getName());
                        // Each load sets a new adapter built from the returned goods list, so a
                        // reload replaces the previous list.
                        recylerview.setAdapter(new CommonAdapter<GoodsListEntity>(mActivity,
                                R.layout.transaction_item_favorite_grid_layout, data.getGoodsList()) {

                            @Override
                            public void convert(ViewHolder holder, final GoodsListEntity goodsListEntity) {

                                // The listener is set again on every bind. A recycled row
                                // therefore opens the goods and store codes of the item it shows
                                // now, not those of an earlier item.
                                holder.getView(R.id.yjj_layout).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        JumpTransactionUtils.toProductDetail(mActivity,goodsListEntity.getGdCode(),goodsListEntity.getStoreCode());
                                    }
                                });

                                //设置item背景
                                holder.getConvertView().setBackgroundResource(R.color.app_main_gray);
                                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.yjj_goodsThumbnailIV), goodsListEntity.getThumbnail());
                                holder.setText(R.id.yjj_goodsNameTV, goodsListEntity.getGdName());

                                // When there is no real price the price text is cleared, so a
                                // recycled row does not keep the price of an earlier item.
                                if (goodsListEntity.getRealPrice() != null) {
                                    holder.setText(R.id.yjj_goodsPriceTV, "¥" + goodsListEntity.getRealPrice());
                                } else {
                                    holder.setText(R.id.yjj_goodsPriceTV, "");
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public void onReloadData() {

        // Called for a retry; it reuses the activityId read in onCreate.
        loadProduct(activityId);
    }


}
