/*
 * Category screen with two three-column grids, one for goods categories and one for brands, plus
 * three fixed entries. Each grid item and each entry opens the product list with a mode number, an
 * optional id and a title. initSuccessView wires the views and starts loadData, which sends two
 * independent requests. Each request fills its own grid when it succeeds, shows a toast when it
 * fails, and stops the pull-to-refresh spinner in either case. Pulling to refresh and onReloadData
 * both run loadData again.
 */
package cn.com.telsalia.transaction.category;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.BrandCategoryBean;
import cn.com.telsalia.transaction.model.BrandCategoryListData;
import cn.com.telsalia.transaction.model.GoodsCategoryBean;
import cn.com.telsalia.transaction.order.AppBrandCategoryAdapter;
import cn.com.telsalia.transaction.order.AppGoodsCategoryAdapter;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppCategoryFragment extends BaseLoadingRxFragment {
    private CstSwipeRefreshLayout cstSwipeRefreshLayout;
    private AppGoodsCategoryAdapter goodsCategoryAdapter;
    private AppBrandCategoryAdapter brandCategoryAdapter;

    private RecyclerView mGoodsCategoryRV;
    private RecyclerView mBrandCategoryRV;

    /**
     * Empty lists handed to the adapters at construction. Each successful load replaces the field
     * reference and passes the new list to setDatas.
     */
    private List<GoodsCategoryBean> goodsCategoryList = new ArrayList<>();
    private List<BrandCategoryBean> brandCategoryList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_app_category_tab;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        cstSwipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.yjj_swipe_fresh_layout);
        cstSwipeRefreshLayout.setColorSchemeResources(ConstantYJJ.MD_RF_COLOR);

        mGoodsCategoryRV = (RecyclerView) findViewById(R.id.yjj_rv_goods_category);
        mBrandCategoryRV = (RecyclerView) findViewById(R.id.yjj_rv_brand_category);


        // Both grids lay out three items per row.
        mGoodsCategoryRV.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBrandCategoryRV.setLayoutManager(new GridLayoutManager(mActivity, 3));

        goodsCategoryAdapter = new AppGoodsCategoryAdapter(mActivity, goodsCategoryList);
        brandCategoryAdapter = new AppBrandCategoryAdapter(mActivity, brandCategoryList);

        mGoodsCategoryRV.setAdapter(goodsCategoryAdapter);
        mBrandCategoryRV.setAdapter(brandCategoryAdapter);

        // A pull reruns both requests. The first response to arrive stops the spinner, so it can
        // stop before the other grid updates.
        cstSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The three fixed entries pass modes 0, 1 and 2 with a null id, plus the title for the
        // list screen.
        findViewById(R.id.yjj_tv_all_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部商品
                JumpTransactionUtils.toProductList(mActivity, 0, null, "全部商品");
            }
        });

        findViewById(R.id.yjj_tv_new_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新品上市
                JumpTransactionUtils.toProductList(mActivity, 1, null, "最新商品");

            }
        });

        findViewById(R.id.yjj_tv_hot_sell).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //热卖专区
                JumpTransactionUtils.toProductList(mActivity, 2, null, "掌柜爱买");
            }
        });

        goodsCategoryAdapter.setOnItemClickListener(new OnItemClickListener<GoodsCategoryBean>() {
            // Category taps pass mode 3 and the numeric id as a string, so id 12 becomes "12",
            // with the category name as title.
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, GoodsCategoryBean categoryCourseListBean, int i) {
                //商品分类
                JumpTransactionUtils.toProductList(mActivity, 3, categoryCourseListBean.getId() + "", categoryCourseListBean.getName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, GoodsCategoryBean categoryCourseListBean, int i) {
                return false;
            }
        });

        brandCategoryAdapter.setOnItemClickListener(new OnItemClickListener<BrandCategoryBean>() {
            // Brand taps pass mode 4 with brandId as a string and the brand name as title.
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, BrandCategoryBean categoryCourseListBean, int i) {
                //品牌查看
                JumpTransactionUtils.toProductList(mActivity, 4, categoryCourseListBean.getBrandId() + "", categoryCourseListBean.getBrandName());
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, BrandCategoryBean categoryCourseListBean, int i) {
                return false;
            }
        });

        loadData();
    }

    /**
     * The two calls are not chained, so responses can arrive in either order and each updates only
     * its own grid. The goods-category call takes no argument; the brand call passes the login
     * token.
     */
    private void loadData() {
        //先获取商品分类

        RequestUtils.getbrandCategorys()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<GoodsCategoryBean>>() {

                    @Override
                    public void onErr(ResultException e) {
                        // A failure only shows a toast and stops the spinner; the grid keeps its
                        // previous items.
                        AlyToast.show(e.toResultMsg().getMessage());
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(List<GoodsCategoryBean> result) {
                        // The returned list becomes both the field and the adapter's data.
                        showSuccessView();
                        goodsCategoryList = result;
                        goodsCategoryAdapter.setDatas(goodsCategoryList);
                        stopRefresh();
                    }
                });


        RequestUtils.getbrandCategorys(YijinjingCoreConstant.getLoginToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<BrandCategoryListData>() {
                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.toResultMsg().getMessage());
                        stopRefresh();
                    }

                    @Override
                    public void onSuccess(BrandCategoryListData result) {
                        showSuccessView();

                        // A null brand response still shows the success view but keeps the
                        // previous brand list.
                        if (result != null) {
                            brandCategoryList = result.getList();
                            brandCategoryAdapter.setDatas(brandCategoryList);
                        }
                        stopRefresh();
                    }
                });
    }

    /**
     * Every success and error callback in loadData ends here, so the spinner is cleared whichever
     * way a request finishes.
     */
    private void stopRefresh() {
        cstSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Retrying from the base loading view sends the same two requests.
     */
    @Override
    public void onReloadData() {
        loadData();
    }
}
