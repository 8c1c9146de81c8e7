/*
 * Collects the return-shipping details for one after-sale service and submits them. The service id
 * is read from the fragment's bundle when the fragment is created. The user picks a courier
 * company from a dialog and types a tracking code. The commit button toasts instead of submitting
 * until a company has been chosen. A successful submission toasts and closes the screen; a failure
 * shows the server's error message.
 */
package cn.com.telsalia.transaction.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.retrofit.ResultException;
import cn.com.telsalia.rx.BaseBindingRxFragment;
import cn.com.telsalia.rx.BaseNetSingleObserver;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundInputExpressBinding;
import cn.com.telsalia.transaction.model.ExpressCompanyBean;
import cn.com.telsalia.transaction.utils.PurchaseRetrofit;
import cn.com.telsalia.widget.toast.AlyToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @文件说明：填写物流快递信息
 */
public class OrderRefundInputExpressFragment extends BaseBindingRxFragment {

    FragmentOrderRefundInputExpressBinding mBinding;
    private String afsServiceId;
    private ExpressCompanyBean nowCompany;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is read from the inherited bundle under the "key-string" key and is sent
        // unchanged with the submission.
        afsServiceId = bundle.getString("key-string");
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("填写退货物流信息");
        setLeft(R.drawable.icon_blue_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // initView(Bundle) reads every view through mBinding, so it depends on this inflation
        // having run first.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_refund_input_express, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.yjjTvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nowCompany stays null until the dialog returns a non-null item, so this guard
                // keeps requestCommitExpressCode from dereferencing a null company.
                if(nowCompany== null){
                    AlyToast.show("请选择快递公司哦");
                }else{
                    requestCommitExpressCode();
                }
            }
        });
        mBinding.yjjTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReasonDialog();
            }
        });
    }

    private void showReasonDialog() {
        ChooseExpressCompanyDialogFragment mFragment = ChooseExpressCompanyDialogFragment.newInstance();
        mFragment.setOnBackCallBack(new ChooseExpressCompanyDialogFragment.OnBackCallBack() {
            @Override
            public void onback(ExpressCompanyBean item) {
                // A null item resets nowCompany to null, which brings the commit guard back, but
                // the previously shown name text stays.
                nowCompany = item;
                if(nowCompany!= null){
                    mBinding.yjjTvName.setText(nowCompany.getName());
                }
            }
        });
        mFragment.show(mFragmentManager,"express");
    }

    private void requestCommitExpressCode() {
        // Only the company's name and the trimmed code are sent. The request runs on the io
        // scheduler, delivers on the main thread, and is bound to this fragment's lifecycle.
        PurchaseRetrofit.getJavaService().getSendExpress(ConstantYJJ.getLoginToken(),afsServiceId,nowCompany.getName(),mBinding.yjjEtCode.getText().toString().trim())
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNetSingleObserver<String>() {
                    @Override
                    public void onSuccess(String o) {
                        AlyToast.show("提交成功");
                        // Uses the same exit as the toolbar back button, so success leaves the
                        // screen.
                        finishAll();
                    }

                    @Override
                    public void onErr(ResultException e) {
                        AlyToast.show(e.getErrorMsg());
                    }
                });
    }

}
