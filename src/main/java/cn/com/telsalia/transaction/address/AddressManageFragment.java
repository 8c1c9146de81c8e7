/*
 * Shows the logged-in user's receiver addresses either for managing them or, when opened with
 * isChoose, for picking one to hand back to the caller. onCreate reads the mode and the caller's
 * current address id, and initSuccessView builds the list and buttons before calling requestData.
 * requestData loads the addresses and switches to the success or error view. An activity result
 * with request code 2003 and RESULT_OK reloads the list. Back presses and item picks both end in
 * onFragmentBackPressd, which decides whether to finish with a result bundle.
 */
package cn.com.telsalia.transaction.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.telsalia.base.adapter.recyclerview.CommonAdapter;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.base.adapter.recyclerview.ViewHolder;
import cn.com.telsalia.commony.model.user.ReceiverAddressData;
import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseLoadingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.utils.NoNullUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 收货地址
 */
public class AddressManageFragment extends BaseLoadingRxFragment {

    private RecyclerView mAddressRV;
    private CommonAdapter<ReceiverAddressBean> mAdapter;
    private TextView addBottomTV;
    /**
     * True in picking mode; it changes the toolbar title and makes a tapped row select itself and
     * close the screen.
     */
    private boolean isChoose = false;
    /**
     * Id the caller passed as its current selection; it stays 0 when the argument is absent, and
     * only values above 0 count as a prior selection.
     */
    private long oldAddressId = 0;
    /**
     * Id of the row tapped in picking mode; it stays 0 until a pick, and then back navigation
     * finishes without a result.
     */
    private long addressId = 0;
    private ReceiverAddressBean mReceiverAddressBean;
    /**
     * Set only in picking mode with a prior selection, when a returning result carries a positive
     * addressId; onFragmentBackPressd then reports oldAddressId.
     */
    private boolean isOldAddressChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments default to manage mode with no prior selection.
        isChoose = bundle.getBoolean("isChoose", false);

        oldAddressId = bundle.getLong("addressId", 0);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFragmentBackPressd();
            }
        });
        if (isChoose) {
            setCenter("选择地址");
        } else {
            setCenter("地址管理");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.layout_address_manage;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mAddressRV = (RecyclerView) findViewById(R.id.yjj_recyclerView);
        addBottomTV = (TextView) findViewById(R.id.yjj_tv_add_address);

        mAddressRV.setLayoutManager(new LinearLayoutManager(mActivity));


        // The adapter starts with no data until requestData fills it. Each row shows the name, the
        // phone, and the summary joined directly to the area detail. Its edit icon opens the edit
        // screen for that address.
        mAddressRV.setAdapter(mAdapter = new CommonAdapter<ReceiverAddressBean>(
                mActivity,
                R.layout.item_address_manage, null) {
            @Override
            public void convert(ViewHolder holder, final ReceiverAddressBean s) {
                holder.setText(R.id.yjj_tv_name, s.getReceiveUser());
                holder.setText(R.id.yjj_tv_name_phone, s.getReceiveMobile());
                holder.setText(R.id.yjj_tv_detail, s.getAddressSummary() + s.getAddressAreaDetail());
                holder.setOnClickListener(R.id.yjj_iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpTransactionUtils.toAddressEditFragment(mActivity, s);
                    }
                });
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<ReceiverAddressBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ReceiverAddressBean o, int position) {
                // Outside picking mode a tap does nothing. In picking mode the bean and its id are
                // kept, and the screen closes through the same path as the back button so the
                // result is built in one place.
                if (isChoose) {
                    mReceiverAddressBean = o;
                    addressId = o.getId();
                    onFragmentBackPressd();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ReceiverAddressBean o, int position) {
                return false;
            }
        });

        // The bottom button and the empty-state button both open the edit screen with null, for a
        // new address.
        addBottomTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toAddressEditFragment(mActivity, null);
            }
        });
        setNodataBtn("添加新地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpTransactionUtils.toAddressEditFragment(mActivity, null);
            }
        });
        requestData();
    }

    private void requestData() {
        PurchaseRetrofit.getJavaService().getReceiverAddressList(ConstantYJJ.getLoginToken())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<ReceiverAddressData>() {
                    @Override
                    public void onSuccess(ReceiverAddressData addressBean) {
                        // A null response and an empty list are handled alike. The adapter gets a
                        // fresh empty list so stale rows disappear, the success view is shown
                        // instead of an error, and the add button stays visible in both branches.
                        if (addressBean == null || NoNullUtils.isEmptyOrNull(addressBean.getShopAddressBeanList())) {
                            //无数据
                            mAdapter.setDatas(new ArrayList<ReceiverAddressBean>());
                            showSuccessView();
                            addBottomTV.setVisibility(View.VISIBLE);
                        } else {
                            mAdapter.setDatas(addressBean.getShopAddressBeanList());
                            //显示有数据的
                            showSuccessView();
                            addBottomTV.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErr(ResultException e) {
                        // Failures switch to the error view with the converted message;
                        // onReloadData retries the same request.
                        showOtherErrorView(e.toResultMsg());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that are not OK, are passed to super only and do not
        // reload.
        if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
            // Example: opened in picking mode with addressId 5, the result carries addressId 9.
            // The flag is set, so going back builds a result that reports 5.
            if (isChoose && oldAddressId > 0 && data != null && data.getLongExtra("addressId", 0) > 0) {
                isOldAddressChange = true;//如果之前还有地址
            }
            requestData();
        }

    }

    @Override
    public boolean onFragmentBackPressd() {
        // The bean placed next to oldAddressId is whichever row was last tapped, and it is null if
        // none was.
        if (isChoose && isOldAddressChange) {
            //说明原来有地址，结果选其它的，这个时候，就认为选择的是原来的数据
            Bundle bundle = new Bundle();
            bundle.putLong("addressId", oldAddressId);
            bundle.putParcelable("ReceiverAddressBean", mReceiverAddressBean);
            finishAllWithResult(bundle);
        }
        // After a pick, the id and bean are returned; otherwise the screen closes with no result.
        // Returning true marks the back press as handled.
        if (addressId > 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("addressId", addressId);
            bundle.putParcelable("ReceiverAddressBean", mReceiverAddressBean);
            finishAllWithResult(bundle);
        } else {
            finishAll();
        }
        return true;
    }

    @Override
    public void onReloadData() {
        requestData();
    }
}
