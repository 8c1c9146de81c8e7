/*
 * Shows a paged list of the user's collected products on top of BaseProductListFragment, which
 * calls getRequestSingle to fetch pages and then hands each result to onSuccess. A header checkbox
 * switches justLookInStock between 0 and 1 and triggers a pull-down reload, so the next request
 * carries the new filter. Each row shows the product's image, name, minimum unit, price and unit.
 * Out-of-stock rows swap the add button for a no-stock label. Delete calls the collect endpoint
 * and reloads the list on success, while add opens the shared add-product dialog. The checkbox
 * appears once a page returns items and is hidden again by the no-data view.
 */
package cn.com.telsalia.transaction.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import cn.com.jalmevan.bridge.YijinjingCoreConstant;
import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.CollectProductBean;
import cn.com.telsalia.transaction.model.GoodsCollectListData;
import cn.com.telsalia.transaction.other.DialogAddProductUtil;
import cn.com.telsalia.transaction.product.BaseProductListFragment;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.LoadImgUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProductCollectFragment extends BaseProductListFragment {

    private CheckBox checkbox;
    /**
     * Filter flag sent with every page request: 1 when the checkbox is checked, 0 otherwise. It
     * starts at 0, so the list is unfiltered until the box is ticked.
     */
    private int justLookInStock;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        checkbox = (CheckBox) findViewById(R.id.yjj_checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    justLookInStock = 1;
                } else {
                    justLookInStock = 0;
                }
                // Reloads through the base class so the list is requested again with the flag just
                // set.
                onAutoPullDown();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_collect_head_fragment;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        return new BaseRecyclerViewAdapter<GoodsDetailBeanEntity>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so a single view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<GoodsDetailBeanEntity> getViewHolder(final Context context, ViewGroup parent, int viewType) {
                ViewHolder holder = new ViewHolder(context, mInflater.inflate(R.layout.yjj_item_product_collect, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        final GoodsDetailBeanEntity bean = (GoodsDetailBeanEntity) o;
                        LoadImgUtils.loadImageWithThumb((ImageView) getView(R.id.yjj_imgProduct), bean.getThumbnail());
                        setText(R.id.yjj_tvProductName, bean.getGdName());
                        setText(R.id.yjj_tvNumLimit, bean.getMinSendUnitStr());
                        setText(R.id.yjj_tvPrice, "¥" + bean.getRealPriceStr());
                        setText(R.id.yjj_tvUnit, " /" + bean.getUnit());
                        // A stock of zero or less counts as out of stock. Both branches set both
                        // views because holders are recycled, and visibility left over from an
                        // earlier row would otherwise stay.
                        if (bean.getSaleableStock() <= 0) {
                            getView(R.id.yjj_imgAdd).setVisibility(View.GONE);
                            getView(R.id.yjj_tvNoProduct).setVisibility(View.VISIBLE);
                        } else {
                            getView(R.id.yjj_imgAdd).setVisibility(View.VISIBLE);
                            getView(R.id.yjj_tvNoProduct).setVisibility(View.GONE);
                        }
                        // Listeners are set again on every bind so they capture the bean of the
                        // row now shown, not the row the holder first displayed.
                        setOnClickListener(R.id.yjj_btnDelete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelCollect(bean);
                            }
                        });
                        setOnClickListener(R.id.yjj_imgAdd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogAddProductUtil.getInstance().showDialog(mActivity, bean);
                            }
                        });
                    }
                };
                return holder;
            }
        };
    }

    @Override
    protected void onSuccess(GoodsCollectListData data) {
        super.onSuccess(data);
        // A null or empty list leaves the checkbox as it was. It is made visible here and hidden
        // only in showNoDataView.
        if (data.getList() != null && data.getList().size() != 0) {
            checkbox.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Single getRequestSingle(int pageIndex, int pageSize, String sign) {
        // Page index and size are passed straight through, and sign is not used by this request.
        // The filter value is read at call time, so a change made before a reload applies to it.
        return PurchaseRetrofit.getJavaService().getProductCollect(YijinjingCoreConstant.getLoginToken(), justLookInStock, pageIndex, pageSize);
    }

    @Override
    public void showNoDataView() {
        super.showNoDataView();
        checkbox.setVisibility(View.GONE);
    }

    private void cancelCollect(final GoodsDetailBeanEntity bean) {
        showWaitDialog("加载中");
        // Sends the product's code and store code with the flag 1. The wait dialog shown just
        // before is closed in both callbacks.
        PurchaseRetrofit.getJavaService().getCollectProduct(YijinjingCoreConstant.getLoginToken(),
                bean.getGdCode(), bean.getStoreCode(), 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<CollectProductBean>() {
                    @Override
                    public void onErr(ResultException e) {
                        // On failure only the dialog is closed. No message is shown and the list
                        // is left unchanged.
                        dismissWaitDialog();
                    }

                    @Override
                    public void onSuccess(CollectProductBean collectProductBean) {
                        // Reloads the list so the removed product disappears; the row is not taken
                        // out locally.
                        onRefresh();
                        dismissWaitDialog();
                    }
                });
    }

    @Override
    protected String getTitleName() {
        // Title shown in the base fragment's toolbar.
        return "商品收藏";
    }
}
