/*
 * Reads the order bean from the arguments in onCreate, then, when the success view is first set
 * up, asks the server for the order detail by the bean's code. onReloadData serves both that first
 * load and any reload the base triggers. A successful reply is bound to the layout before the
 * success view shows; a failed one is shown as a toast after the base's own end handling.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AllorderDetailinfoFragmentBinding;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.server.bean.AllOrderDetailBean;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * The detail of one delivery order ("key-bean", the list's StarGraborderBean), loaded by its
 * delivery code.
 */
public class AllOrderDetailFragment extends BaseBindingLoadingFragment<AllorderDetailinfoFragmentBinding> {

    private StarGraborderBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments bean stays null, and onReloadData then sends a null code rather
            // than failing on the bean.
            bean = getArguments().getParcelable("key-bean");
        }
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.allorder_detailinfo_fragment;
    }

    @Override
    public void initToolBar() {
        setCenter("订单详情");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4f94ef"));
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        onReloadData();
    }

    @Override
    public void onReloadData() {
        IonNetInterface.get().doRequest(ReqParamUtils.getStatusOrderDetailInfo(bean == null ? null : bean.getCode()),
                new BaseFragment.LodingRequestListner<AllOrderDetailBean>(AllOrderDetailBean.class) {
                    @Override
                    public boolean onSuccess(AllOrderDetailBean data) throws Exception {
                        // Data is bound before showSuccessView, so the page appears with its
                        // fields already filled.
                        mBinding.setData(data);
                        showSuccessView();
                        return super.onSuccess(data);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // The base's end handling runs first; only a failed result adds the
                        // server's message as a toast.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                });
    }
}
