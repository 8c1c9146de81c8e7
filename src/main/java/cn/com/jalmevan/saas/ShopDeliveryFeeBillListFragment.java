/*
 * Pull-to-refresh list of delivery fee bills for one delivery and date range. onCreate reads the
 * id, calculation type and dates from the arguments that SaasJumpUtils packs. Calculation type 1
 * then selects the hourly layout and DeliveryBillHourListAdapter, and any other type selects the
 * per-order adapter. The same four values build the request that getRequestParem hands to the base
 * class, with getDataClass naming the response type. Both pull down and pull up are enabled.
 */
package cn.com.jalmevan.saas;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.saas.model.ShopDeliveryFeeBillBean;
import cn.com.jalmevan.saas.model.ShopDeliveryFeeBillListData;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.comlibs.R;

public class ShopDeliveryFeeBillListFragment extends BasePullRecyclerViewFragment<ShopDeliveryFeeBillListData, ShopDeliveryFeeBillBean> {
    private Long deliveryId;
    /**
     * 0:按配送单计费 1:小时工
     */
    private Integer calculateType;
    private String startDate;
    private String endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deliveryId = getArguments().getLong("key-long");
            // Read as Serializable, so the value stays a boxed Integer; getLayoutId and getAdapter
            // unbox it, so it must be set before they run.
            calculateType = (Integer) getArguments().getSerializable("key-int");
            startDate = getArguments().getString("key-string");
            endDate = getArguments().getString("key-source");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "账单明细", null);
        }
    }

    @Override
    protected int getLayoutId() {
        // Hourly bills (type 1) use their own list layout; other types keep the base layout.
        if (calculateType == 1) {
            return cn.com.jalmevan.R.layout.fragment_delivery_bill_list;
        }
        return super.getLayoutId();
    }

    @Override
    public BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> getAdapter() {
        if (calculateType == 1) {
            return new DeliveryBillHourListAdapter(mActivity, list);
        }
        return new DeliveryBillListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The four argument values are passed through unchanged to build the bill list request.
        return ReqParamUtils.getSaasDeliveryBillList(deliveryId, calculateType, startDate, endDate);
    }

    @Override
    public Class<ShopDeliveryFeeBillListData> getDataClass() {
        return ShopDeliveryFeeBillListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopDeliveryFeeBillBean> getOnItemClickListener() {
        // Rows have no click handling.
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Together with isPullUp, this turns on both refresh and load-more.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
