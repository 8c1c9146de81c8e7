/*
 * Loads the "guess you like" goods list and binds it into a FavoriteFooter, as a linear or grid
 * list. getInstance stores the layout type and the stock-display flag as arguments. onCreate reads
 * them back, and initView finds the footer, applies the flag and starts loading. The request is
 * bound to the fragment lifecycle and delivers its result on the main thread.
 */
package cn.com.telsalia.transaction.product;

import android.os.Bundle;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.rx.BaseRxFragment;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.shoppingcart.FavoriteFooter;
import cn.com.telsalia.transaction.utils.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GuessLikeProductFragment extends BaseRxFragment {
    /**
     * Layout type values passed to getInstance and compared in onSuccess.
     */
    public static final int linearlayoutmanager = 1;
    public static final int gridlayoutmanager = 2;
    private FavoriteFooter favoriteFooter;
    private int showType;
    /**
     * Stays true when the fragment is created without arguments.
     */
    private boolean isShow = true;


    public static GuessLikeProductFragment getInstance(int type, boolean isShow) {
        GuessLikeProductFragment guessLikeProductFragment = new GuessLikeProductFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreate.
        bundle.putInt("key-int", type);
        bundle.putBoolean("key-boolean", isShow);
        guessLikeProductFragment.setArguments(bundle);
        return guessLikeProductFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess_like_product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing type reads as 0, which matches neither layout constant, so nothing gets
            // bound.
            showType = getArguments().getInt("key-int");
            isShow = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        favoriteFooter = (FavoriteFooter) findViewById(R.id.yjj_favoriteFooter);
        // Relies on onCreate having already read the arguments, since the Fragment lifecycle runs
        // onCreate before the view is created.
        favoriteFooter.setShowStock(isShow);
        loadGoods();
    }

    public void loadGoods() {
        RequestUtils.getGuessYouLikeList(
                YijinjingCoreConstant.getLoginToken()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseNetSingleObserver<GoodsCollectListData>() {
            @Override
            public void onSuccess(GoodsCollectListData goodsCollectListData) {
                // A null response or list, or a showType other than 1 or 2, leaves the footer
                // unbound.
                if (goodsCollectListData != null && goodsCollectListData.getList() != null) {
                    if (showType == linearlayoutmanager) {
                        favoriteFooter.bindLinearLayout(goodsCollectListData.getList());
                    } else if (showType == gridlayoutmanager) {
                        favoriteFooter.bindGridLayout(goodsCollectListData.getList());
                    }
                }
            }

            @Override
            public void onErr(ResultException resultException) {

            }
        });
    }
}
