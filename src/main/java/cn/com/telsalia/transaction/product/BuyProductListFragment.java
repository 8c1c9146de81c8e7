/*
 * Frequently-bought product list with an "in stock only" checkbox. Toggling the box sets the stock
 * filter to 1 or 0 and triggers a pull-down refresh, so the next request carries the new filter.
 * The checkbox appears only after a non-empty page arrives and is hidden again when the no-data
 * view shows.
 */
package cn.com.telsalia.transaction.product;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;

import io.reactivex.Single;

public class BuyProductListFragment extends BaseProductListFragment {
    private CheckBox checkbox;
    /**
     * 1 requests only goods in stock and 0 requests all goods; it is sent with every page request.
     */
    private int justLookInStock;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        checkbox = (CheckBox) findViewById(R.id.yjj_checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    justLookInStock = 1;
                } else {
                    justLookInStock = 0;
                }
                // Reloads from the first page so the list reflects the new filter instead of
                // mixing filtered and unfiltered pages.
                onAutoPullDown();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_collect_head_fragment;
    }

    @Override
    protected void onSuccess(GoodsCollectListData data) {
        super.onSuccess(data);
        // This only shows the checkbox; hiding it happens solely in showNoDataView.
        if (data.getList() != null && data.getList().size() != 0) {
            checkbox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Single<GoodsCollectListData> getRequestSingle(int nextPage, int PageSize, String classifyCode) {
        // The classify code is ignored; the list depends only on the token, the stock filter and
        // paging.
        return PurchaseRetrofit.getJavaService().getBuyList(YijinjingCoreConstant.getLoginToken()
                , justLookInStock
                , nextPage, PageSize);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        checkbox.setVisibility(View.GONE);
    }


    @Override
    protected String getTitleName() {
        return "常购清单";
    }
}
