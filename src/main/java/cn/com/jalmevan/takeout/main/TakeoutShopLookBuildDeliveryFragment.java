/*
 * Shows, for one shop, the buildings it delivers to at the current school, fetched from the server
 * when the view is set up. onCreate reads the shop id and a delivery flag from the fragment
 * arguments. The LayoutInflater form of initView inflates the data binding, and the Bundle form
 * builds the adapter, attaches it to the RecyclerView and starts the request, which relies on
 * mBinding already being set. The success callback replaces the adapter's data, and onEnd shows a
 * toast when the request failed.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.TakeoutShopLookBuildDeliveryFragmentBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.LatLngBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class TakeoutShopLookBuildDeliveryFragment extends BaseBindingFragment {
    private CommonAdapter<LatLngBean> commonAdapter;
    TakeoutShopLookBuildDeliveryFragmentBinding mBinding;
    private String shopId;
    private int isCanChooseDeliveryWay;

    @Override
    public void initToolBar() {
        setCenter("店铺配送范围");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText("本店(" + Constant.schoolName + ")目前支持的配送楼栋如下：");
        // The adapter starts with no data and is filled only by the request callback; each row
        // joins the area and the message, leaving out the message when NoNullUtils reports it
        // empty, so area "A" with message "B" shows "AB".
        commonAdapter = new CommonAdapter<LatLngBean>(getActivity(), null, R.layout.item_look_build) {

            @Override
            public void convert(ViewHolder holder, LatLngBean o) {
                holder.setText(R.id.tvName, o.getArea() + (NoNullUtils.isEmpty(o.getMsg()) ? "" : o.getMsg()));

            }
        };
        mBinding.rvBuild.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvBuild.setAdapter(commonAdapter);
        requestBuildInfo();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false
                , true
                , getResources().getColor(R.color.white)
        );
        // Without arguments shopId stays null and the flag stays 0, and requestBuildInfo still
        // sends those values; with arguments the flag also defaults to 0 when the int key is
        // missing.
        if (getArguments() != null) {
            shopId = getArguments().getString("key-string");
            isCanChooseDeliveryWay = getArguments().getInt("key-int", 0);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.takeout_shop_look_build_delivery_fragment,
                parent, false);
        return mBinding.getRoot();
    }

    private void requestBuildInfo() {
        // The delivery flag is sent as charge_per_floor, and the school id is read from Constant
        // at request time, the same source the tip text uses.
        RequestParem param = SignNewRequestParem.get(UrlAddress.getURL_Build_Address())
                .put("school_id", Constant.schoolId)
                .put("charge_per_floor", isCanChooseDeliveryWay)
                .put("shop_id", shopId);
        IonNetInterface.get().doRequest(param, new RequestListner<LatLngBean>(LatLngBean.class) {
            @Override
            public boolean onSuccess(List<LatLngBean> addressBuildBeans) throws Exception {
                commonAdapter.setDatas(addressBuildBeans);
                return super.onSuccess(addressBuildBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Only a failed result shows its message; the base onEnd is still called
                // afterwards in every case.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                super.onEnd(e);
            }
        });
    }
}
