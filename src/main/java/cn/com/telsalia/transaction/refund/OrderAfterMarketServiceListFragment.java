/*
 * Shows the after-sales service orders for one order item as a numbered list, and opens a
 * service's detail screen when a row is tapped. The order id and sku id read in onCreate are sent
 * with the login token in getData, and the result is handed to the adapter. getData runs when the
 * view is first built and again on each reload, including when an OrderDetailStatusChangeEvent
 * arrives over EventBus. That handler also posts a sticky OrderStatusChangeEvent so other
 * listening screens refresh too. Registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package cn.com.telsalia.transaction.refund;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentAfterMarketServiceListlBinding;
import cn.com.telsalia.transaction.model.AfterMarketDetailBean;
import cn.com.telsalia.transaction.other.OrderDetailStatusChangeEvent;
import cn.com.telsalia.transaction.other.OrderStatusChangeEvent;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.RequestUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderAfterMarketServiceListFragment extends BaseBindingLoadingRxFragment
        <FragmentAfterMarketServiceListlBinding> {

    private String orderId;
    /**
     * Raw-typed adapter created in initSuccessView; getData's success callback writes into it, so
     * it must exist before any load completes.
     */
    private CommonAdapter commonAdapter;
    private String skuId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = bundle.getString("key-id");
        skuId = bundle.getString("key-string");
        // Registering here lets onEvent receive status changes for the fragment's whole life,
        // until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void initToolBar() {
        super.initToolBar();
        setCenter("服务单列表");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_after_market_service_listl;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.yjjRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBinding.yjjRecyclerView.setAdapter(commonAdapter = new CommonAdapter<AfterMarketDetailBean>(mActivity,
                R.layout.item_service_one_more_child, new ArrayList()) {


            @Override
            public void convert(ViewHolder holder, AfterMarketDetailBean service) {
                // Rows are labelled by adapter position counted from one, so the third row gets
                // the suffix 3, independent of the service id.
                holder.setText(R.id.yjj_tv_name, "服务单" + (holder.getAdapterPosition() + 1));
                int status = service.getStatus();
                // Statuses 0, 1 and 4 all get the same in-progress label, 2 and 3 each get their
                // own label, and any other value falls to the default label.
                switch (status) {
                    case 0:
                    case 1:
                        holder.setText(R.id.yjj_tv_status, "售后中");
                        break;
                    case 2:
                        holder.setText(R.id.yjj_tv_status, "已取消");
                        break;
                    case 3:
                        holder.setText(R.id.yjj_tv_status, "售后完成");
                        break;
                    case 4:
                        holder.setText(R.id.yjj_tv_status, "售后中");
                        break;
                    default:
                        holder.setText(R.id.yjj_tv_status, "未知");
                        break;
                }
                // Concatenating with an empty string hands setText a String, whatever type the
                // getter returns.
                holder.setText(R.id.yjj_tv_service_code, "" + service.getAfsServiceId());
                holder.setText(R.id.yjj_tv_create_time, service.getAfsApplyTime());
            }
        });
        commonAdapter.setOnItemClickListener(new OnItemClickListener<AfterMarketDetailBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AfterMarketDetailBean bean, int position) {
                // Only the service id, as a string, is passed to the detail screen; the row
                // position is not used.
                JumpTransactionUtils.toOrderAfterMarketDetailFragment(mActivity, "" + bean.getAfsServiceId());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AfterMarketDetailBean bean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // Loading starts only after the adapter is attached, since onSuccess writes into
        // commonAdapter.
        onReloadData();
    }


    @Override
    public void onReloadData() {
        getData();
    }

    private void getData() {
        // The request runs on the io scheduler and its callbacks arrive on the main thread, where
        // the loading, error and success views and the adapter are changed.
        RequestUtils.getCanAfterMarketServiceList(ConstantYJJ.getLoginToken(), orderId, skuId).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<List<AfterMarketDetailBean>>() {
                    @Override
                    public void onErr(ResultException e) {
                        // On failure the message is both toasted and handed to the error view.
                        AlyToast.show(e.toResultMsg().getMessage());
                        showOtherErrorView(e.toResultMsg());
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                        showLodingView();
                    }

                    @Override
                    public void onSuccess(List<AfterMarketDetailBean> beans) {
                        showSuccessView();
                        commonAdapter.setDatas(beans);
                    }
                });

    }

    /**
     * Runs on the main thread; reloads the list and forwards the change as a sticky
     * OrderStatusChangeEvent, which EventBus delivers to current subscribers and also keeps for
     * subscribers that register later as sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderDetailStatusChangeEvent event) {
        onReloadData();
        EventBus.getDefault().postSticky(new OrderStatusChangeEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
