/*
 * Shows the pickup details for a takeout order held in a locker cell: the locker name, the cell
 * number and a countdown bar. onCreate reads the pickup info and order id from the arguments and
 * derives the countdown length, which initView uses to size the progress bar. The back arrow, the
 * open button and the end of the countdown all call finishAll. The force button sends a pickup
 * request for the order through IonNetInterface.
 */
package cn.com.jalmevan.takeout.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.TakeoutFragmentOpenCabinetResultBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.widget.CountDownProgressBar;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class TakeoutCabinetOpenResultFragment extends BaseBindingFragment {
    TakeoutFragmentOpenCabinetResultBinding mBinding;


    private TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean;
    private String orderId;
    private int totalSecond;

    @Override
    public void initToolBar() {
        setCenter("自提柜取餐详情");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pickUpInfoBean = (TakeoutOrderDetailBean.PickUpInfoBean) bundle.getSerializable("key-bean");
            orderId = bundle.getString("key-string");
            if (pickUpInfoBean != null) {
                // Negative values fall back to 30 seconds, while zero is kept as is.
                totalSecond = pickUpInfoBean.getCountDownLatch();
                if(totalSecond<0){
                    totalSecond=30;
                }
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Uses mInflater from the base fragment rather than the inflater parameter.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.takeout_fragment_open_cabinet_result, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without pickup info nothing is bound and no countdown starts, so the page can only be
        // left through the back arrow.
        if (pickUpInfoBean != null) {
            mBinding.tvCabinetName.setText(pickUpInfoBean.getDeviceName());
            mBinding.tvCabinetCellNo.setText(pickUpInfoBean.getCellNo());
            mBinding.tvCabinetOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            mBinding.tvCabinetOpenForce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickUpFormCabinet();
                }
            });
            // Seconds become milliseconds for both the maximum and the duration, so 30 seconds
            // gives 30000 and the bar's range matches its run time.
            mBinding.cpbCountdown.setMaxValue(totalSecond * 1000);
            mBinding.cpbCountdown.setDuration(totalSecond * 1000, new CountDownProgressBar.OnFinishListener() {
                @Override
                public void onFinish() {
                    finishAll();
                }
            });
        }

    }

    private void pickUpFormCabinet() {
        // Builds the pickup request from the order id and the flag 1. onStart then shows a wait
        // dialog, which onEnd closes once the request ends.
        RequestParem requestParem = TakeoutRequestParamUtils.getTakeoutPickUpFromCabinet(orderId, 1);

        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");

            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("取餐成功~");
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();

                // A failure surfaces only as a toast of the result's message, since success was
                // already toasted in onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }


        });

    }

}
