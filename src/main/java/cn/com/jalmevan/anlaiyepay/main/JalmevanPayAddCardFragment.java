/*
 * Collects a holder name, an ID number and a certificate type so that a bank card can be added.
 * When the view is set up, it builds the type picker dialog, wires the input listeners and
 * requests the type list. The reply preselects the first type and feeds the list to the dialog.
 * Each edit to either text field recomputes the Next button's state through checkInputStatus, and
 * a Next tap checks again before sending the add-card request, whose result page opens in a web
 * view. While its view exists, the fragment is registered on the default EventBus and closes
 * itself when a bank-card update event arrives.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.anlaiyepay.model.AddCardResultBean;
import cn.com.jalmevan.anlaiyepay.model.CertificateTypeBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.anlaiyepay.widget.CertificateTypeSelectDialog;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentAddCardBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.NewPickTimeDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanPayAddCardFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentAddCardBinding> {
    /**
     * Type list from the last successful type request; null until then, and passed to the dialog
     * as received.
     */
    private List<CertificateTypeBean> certificateTypeBeanList;
    private CertificateTypeSelectDialog typeSelectDialog;
    /**
     * Type sent with the request: the first entry of the fetched list by default, replaced by
     * whatever the dialog confirms; null until one of those happens.
     */
    private CertificateTypeBean currentTypeBean;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("添加银行卡");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }


    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyepay_fragment_add_card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler checks again instead of relying on the button's clickable flag, so
                // an incomplete form sends nothing.
                if (checkInputStatus()) {
                    requestAddCard();
                }
            }
        });

        mBinding.tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is assigned a few lines below; the guard keeps a tap from failing if
                // it has not been.
                if (typeSelectDialog != null) {
                    typeSelectDialog.show();
                }
            }
        });
        // The dialog must exist before requestType runs, because setData hands it the list without
        // a null check.
        typeSelectDialog = new CertificateTypeSelectDialog(mActivity);
        typeSelectDialog.setOnPickTimeListener(new NewPickTimeDialog.OnPickTimeListener<CertificateTypeBean>() {
            @Override
            public void onConfirm(int pos, CertificateTypeBean activityTypeInfoBean) {
                // A null pick leaves the previous type and label in place.
                if (activityTypeInfoBean != null) {
                    currentTypeBean = activityTypeInfoBean;
                    NoNullUtils.setText(mBinding.tvType, activityTypeInfoBean.getName());
                }
            }
        });

        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-evaluates all three inputs, not only this field, so the button
                // becomes active as soon as the last one is filled.
                setConfirmBtn();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.etIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setConfirmBtn();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs last so that the dialog and listeners are ready when the reply reaches setData.
        requestType();
    }


    /**
     * Returns true only when the name and ID number are non-empty and a type with a non-empty code
     * is chosen. For example, a fully typed form still fails while the type list has not arrived,
     * because currentTypeBean is still null.
     */
    private boolean checkInputStatus() {
        if (NoNullUtils.isEmpty(mBinding.etName.getText().toString())) {
            return false;
        }
        if (NoNullUtils.isEmpty(mBinding.etIdNumber.getText().toString())) {
            return false;
        }
        if (currentTypeBean == null || NoNullUtils.isEmpty(currentTypeBean.getType())) {
            return false;
        }
        return true;
    }

    /**
     * A yellow background with black text marks the button as usable; a gray background with white
     * text and clickable set to false marks it as blocked.
     */
    private void setConfirmBtn() {

        if (checkInputStatus()) {
            mBinding.tvNext.setClickable(true);
            mBinding.tvNext.setBackgroundResource(R.drawable.anlaiyepay_btn_yellow_ffdf00_round50);
            mBinding.tvNext.setTextColor(Color.BLACK);

        } else {
            mBinding.tvNext.setClickable(false);
            mBinding.tvNext.setBackgroundResource(R.drawable.anlaiyepay_btn_gray_d6d6d6_round50);
            mBinding.tvNext.setTextColor(Color.WHITE);

        }

    }

    /**
     * 添加银行卡
     */
    private void requestAddCard() {
        // Builds the request from the trimmed name, the chosen type code and the trimmed ID
        // number, in that argument order.
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayAddBankCard(mBinding.etName.getText().toString().trim(), currentTypeBean.getType(),
                mBinding.etIdNumber.getText().toString().trim());
        IonNetInterface.get().doRequest(param, new LodingRequestListner<AddCardResultBean>(AddCardResultBean.class){
            @Override
            public boolean onSuccess(AddCardResultBean bean) throws Exception {

                if (bean != null) {
                    // A non-null reply opens its returned HTML in a web view titled 添加银行卡.
                    JalmevanPayJumpUtils.toWebViewActivity(mActivity,"添加银行卡",false,bean.getAutoJumpHtml());

                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage e) {
               // onEnd is overridden without calling super; only a failed result produces a
               // warning toast carrying its message.
               if (!e.isSuccess()){
                   AlyToast.showWarningToast(e.getMessage());

               }
            }
        });
    }

    /**
     * 证件类型列表
     */
    private void requestType() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayCertificateTypeList();
        IonNetInterface.get().doRequest(param, new LodingRequestListner<CertificateTypeBean>(CertificateTypeBean.class) {
            @Override
            public boolean onSuccess(List<CertificateTypeBean> certificateTypeBeans) throws Exception {
                // Stored first because setData reads the field rather than a parameter.
                certificateTypeBeanList = certificateTypeBeans;
                setData();
                return super.onSuccess(certificateTypeBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    private void setData() {
        // With a null or empty list, the current type is left as it was, but the dialog still
        // receives the list and the button state is refreshed.
        if (certificateTypeBeanList != null && !certificateTypeBeanList.isEmpty()) {
            currentTypeBean = certificateTypeBeanList.get(0);
            if (currentTypeBean != null) {
                mBinding.tvType.setText(currentTypeBean.getName());
            }
        }
        typeSelectDialog.setTypeBeans(certificateTypeBeanList);
        setConfirmBtn();
    }

    @Override
    public void onReloadData() {
        // Reload repeats only the type request.
        requestType();
    }


    /**
     * Delivered on the main thread; any non-null update event closes the whole screen without
     * animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanBankCardUpdateEvent event) {
        if (event != null) {
            finishAllNoAnim();
        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registering in onCreateView and unregistering in onDestroyView ties event delivery to
        // the view's lifetime, so handleMsg runs only while a view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
