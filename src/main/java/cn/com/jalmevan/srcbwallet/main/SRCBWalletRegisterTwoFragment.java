/*
 * Runs the second, face-verification step of a wallet registration flow. Once the user ticks the
 * agreement box and taps next, it asks the server for an authentication challenge and hands that
 * challenge to the liveness SDK. When the SDK screen returns, it submits the SDK's output for
 * checking. A server result with auth code 10000 moves on to step three with the identity,
 * business and location values this fragment received as arguments. The apply result is kept in a
 * field between the two requests and is saved to and restored from the instance state as JSON,
 * because the submit call reads it only in onActivityResult.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.main.event.JalmevanWalletRegisterSuccessEvent;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserTwoBinding;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.srcbwallet.model.SRCBAddressBean;
import cn.com.jalmevan.srcbwallet.model.SRCBAuthenticationApplyResultBean;
import cn.com.jalmevan.srcbwallet.model.SRCBAuthenticationSubmitResultBean;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.google.gson.Gson;
import com.i2trust.auth.sdk.AuthenFactory;
import com.i2trust.auth.sdk.beans.AuthConf;
import com.i2trust.auth.sdk.beans.AuthData;
import com.i2trust.auth.sdk.beans.CardInfo;
import com.i2trust.auth.sdk.utils.Common;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SRCBWalletRegisterTwoFragment extends BaseBindingFragment {
    /**
     * Request code passed to the SDK's startAuth; onActivityResult acts only on results that carry
     * it.
     */
    private static final int CUST_REQ_CODE = 10001;
    private static final int TYPE_OFFLINE = 0;
    private static final int TYPE_VERIFY = 1;

    /**
     * Chooses how both requests run: TYPE_OFFLINE parses fixed JSON strings locally, while
     * TYPE_VERIFY sends real network requests. It starts as TYPE_VERIFY.
     */
    private int type = TYPE_VERIFY;
    private String name;
    private String idCode;
    private String bizCode;
    private String longitude;
    private String latitude;
    private String locationCode;
    private SRCBAddressBean addressBean;
    //已经申请的结果
    private SRCBAuthenticationApplyResultBean applyResultBean;

    /**
     * Assigned in initView(inflater, container), so it is null until the view has been inflated.
     */
    SrcbwalletFragmentRegiserTwoBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the apply result that onSaveInstanceState stored, so a recreated fragment still
        // has the challenge's uuid when the SDK result arrives in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("key-apply-result") != null) {
            applyResultBean = new Gson().fromJson(savedInstanceState.getString("key-apply-result"), SRCBAuthenticationApplyResultBean.class);
        }
        // Registered here and unregistered in onDestroy, so handleMsg receives events for the
        // fragment's whole lifetime, not only while it is visible.
        EventBus.getDefault().register(this);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
        // These seven values are passed on unchanged to step three in submitResultTodo. name and
        // idCode also go into the SDK card info and the submit request.
        if (getArguments() != null) {
            name = getArguments().getString("key-name");
            idCode = getArguments().getString("key-content");
            bizCode = getArguments().getString("key-id");
            longitude = getArguments().getString("KEY_STRING_AREA");
            latitude = getArguments().getString("key-string");
            locationCode = getArguments().getString("key-source");
            addressBean = (SRCBAddressBean) getArguments().getSerializable("key-bean");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        SrcbwalletFragmentRegiserTwoBinding binding = DataBindingUtil
                .inflate(mInflater, R.layout.srcbwallet_fragment_regiser_two, container, false);
        mBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#f8f8f8"));
        setCenter("人脸验证");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.viewStep.setStep(2);

        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The liveness flow starts only after the agreement checkbox is ticked. Otherwise
                // check shows a toast and no request is sent.
                if (check()) {
                    startLiveDect();
                }
            }
        });

        setProtocolData();

        Common.ajustPolicy();
    }

    private boolean check(){
        if (!mBinding.agreeCb.isChecked()){
            AlyToast.show("您还没有同意相关协议哦");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for CUST_REQ_CODE are handled. The outcome is read from the SDK singleton
        // rather than from resultCode or the intent, and only error code 200 leads on to the
        // submit request.
        if (requestCode == CUST_REQ_CODE) {
            if (AuthenFactory.getInstance().getErrCode() == 200) {
                //step 2: 提交SDK结果到CA平台获取结果
                requestAuthenticationSubmit(applyResultBean);
            } else {

                // For any other code the SDK's error text is shown and the flow stays on this
                // step, so tapping next again requests a new challenge.
                AlyToast.show(AuthenFactory.getInstance().getErrInfo());
            }
        }
    }

    private void startLiveDect() {
        //step 1：申请验证
        requestAuthenticationApply();
    }

    private void setProtocolData(){
        mBinding.tvHint.setText("根据上海农商银行三类电子账户开户要求，你需要通过人脸识别，并授权俺来也查询如下信息：\n\n• 你的本次认证结果\n\n• 你的本次认证过程拍摄照片");

        SpannableString spRegisterProtocol = new SpannableString("我已阅读并同意《上海农商银行人脸识别信息保护协议》");
        ClickableSpan agree = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toWebViewActivity(mActivity,UrlAddress.getSRCBFacePrivacy(),"上海农商银行人脸识别信息保护协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.green_26ad60));
                ds.setUnderlineText(false);
            }
        };

        // Index 7 is the first character after the seven-character lead-in 我已阅读并同意, so only the
        // bracketed agreement title through the end of the text is clickable and drawn green.
        spRegisterProtocol.setSpan(agree, 7, spRegisterProtocol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(spRegisterProtocol);
        //setSpan这个方法并没有处理点击事件的能力，
        // 只是将点击的区域给标记了。要想点击有效果，要给TextView设置MovementMethod。
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 申请验证
     */
    private void requestAuthenticationApply() {
        if (type == TYPE_OFFLINE) {
            //从模拟返回数据模拟
            String json = "{\"random\":\"MUYxNjAyN0U1RDMzQkRGOABPMEUCIAzZKfyiO52K4Y1PqvxIWhqaByQBscvSZhZLrb7HTP+SAiEAwoahc7FL+Jz/bqBe0bon2rzGemhDCxYF30EtL10Cf3I=\",\"stream\":\"QTAxIy5JCdYw\",\"trans_id\":\"639fb5f2-f264-4618-b9a2-fb182f965bfa\",\"work_flow\":\"[{'code':'fld','attr':''}]\"}";
            final Gson gson = new Gson();
            try {
                SRCBAuthenticationApplyResultBean bean = gson.fromJson(json, SRCBAuthenticationApplyResultBean.class);
                applyResultTodo(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only the SDK version goes into this request; the user's name and id number are sent
            // later, in the submit request.
            final RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletAuthenticationApply(AuthenFactory.getVersion());

            IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<SRCBAuthenticationApplyResultBean>(this, SRCBAuthenticationApplyResultBean.class) {
                @Override
                public boolean onSuccess(final SRCBAuthenticationApplyResultBean authenticationApplyResultBean) throws Exception {
                    // Stored before the null check, so the submit step and onSaveInstanceState use
                    // this result. A null result leaves the field null and the SDK is not
                    // configured.
                    applyResultBean = authenticationApplyResultBean;
                    if (authenticationApplyResultBean != null) {
                        applyResultTodo(authenticationApplyResultBean);
                    }
                    return super.onSuccess(authenticationApplyResultBean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    // An unsuccessful request ends with a warning toast that carries the server's
                    // message.
                    if (!message.isSuccess()) {
                        AlyToast.showWarningToast(message.getMessage());
                    }
                }
            });
        }

    }

    /**
     * 提交验证
     */
    private void requestAuthenticationSubmit(SRCBAuthenticationApplyResultBean bean) {
        //step2  SDK过程结束后需要调用验证结果
        //认证信息
        CardInfo cardInfo = new CardInfo();
        // The card info is set on the SDK singleton before its auth data, hash and extra are read
        // below.
        if(type == TYPE_OFFLINE) {
            cardInfo.setUserName("王小明");
            cardInfo.setCardCode("110101199001010000");
        } else {
            cardInfo.setUserName(name);
            cardInfo.setCardCode(idCode);
        }

        AuthenFactory.getInstance().setCardInfo(cardInfo);
        //返回信息
        final String auth_data = AuthenFactory.getInstance().getAuthData();
        final String auth_hash = AuthenFactory.getInstance().getAuthHash();
        final String auth_extra = AuthenFactory.getInstance().getAuthExtra();
        if(type == TYPE_OFFLINE) {
            //从模拟返回数据模拟
            String json = "{\"auth_code\":\"10000\",\"auth_info\":\"\",\"face_code\":\"10000\",\"face_info\":\"人像比对结果: 证件本人\",\"idc_code\":\"10000\",\"idc_info\":\"证件查询结果: 有效\",\"info_hash\":\"Zq7dqXvKwWAtjXrAKcKn3YksDoo=\",\"sec_key\":\"\",\"trans_id\":\"639fb5f2-f264-4618-b9a2-fb182f965bfa\"}";
            final Gson gson = new Gson();
            try {
                SRCBAuthenticationSubmitResultBean resultBean = gson.fromJson(json, SRCBAuthenticationSubmitResultBean.class);
                submitResultTodo(resultBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sends the business code, the uuid from the apply step, the three SDK outputs, the
            // user's name and id number, and the fixed value "00". bean must be non-null here,
            // because its uuid is read directly.
            final RequestParem param = SRCBWalletRequestParamUtils.getSRCBWalletAuthenticationSubmit(bizCode, bean.getUuid(),
                    auth_data, auth_hash, auth_extra, name, idCode, "00");
            IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<SRCBAuthenticationSubmitResultBean>(this, SRCBAuthenticationSubmitResultBean.class) {
                @Override
                public boolean onSuccess(final SRCBAuthenticationSubmitResultBean authenticationApplyResultBean) throws Exception {
                    if (authenticationApplyResultBean != null) {
                        submitResultTodo(authenticationApplyResultBean);
                    }
                    return super.onSuccess(authenticationApplyResultBean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    if (!message.isSuccess()) {
                        AlyToast.showWarningToast(message.getMessage());
                    }
                }
            });
        }
    }

    private void applyResultTodo(SRCBAuthenticationApplyResultBean bean) {
        //step 1
        //初始化设置，设置认证摄像头，前置：0  后置：1
        final AuthConf conf = new AuthConf();
        conf.setCameraPosition(0);//调用前置摄像头

        // The workflow, random and stream values are copied unchanged from the apply result, so
        // the SDK runs the challenge the server issued.
        final AuthData data = new AuthData();
        //work_flow
        data.setWorkFlow(bean.getWorkFlow());
        //random
        data.setRandomData(bean.getRandom());
        //stream
        data.setStreamData(bean.getStream());
        //step 1：初始化设置
        AuthenFactory.getInstance().initial(conf, data);
        //开启人脸拍照动作识别
        AuthenFactory.getInstance().startAuth(mActivity, CUST_REQ_CODE);
        // Logs the error code at launch time. The capture outcome is checked again in
        // onActivityResult.
        LogUtils.d("" + AuthenFactory.getInstance().getErrCode());
    }

    private void submitResultTodo(SRCBAuthenticationSubmitResultBean result) {
        //结果对比
        //这个部分需要注意校验结果，下面只是对auth_code的简单提供
        final String authCode = result.getAuthCode();
        final String authInfo = result.getAuthInfo();
        //证件查证
        final String idcCode = result.getIdcCode();
        final String idcInfo = result.getIdcInfo();
        //人像比对
        final String faceCode = result.getFaceCode();
        final String faceInfo = result.getFaceInfo();
        LogUtils.d("Second face:" + authCode);
        // Only auth code 10000 moves the flow forward. Any other code, including null, only logs
        // the six result fields, and the user stays on this step with no message.
        if ("10000".equals(authCode)) {

            // Passes on every argument this fragment received, so step three gets the same
            // identity, business code, location values and address.
            SRCBWalletJumpUtils.toSRCBWalletRegisterThreeFragment(mActivity,name,idCode,bizCode,longitude,latitude,locationCode,addressBean);
        } else {
            LogUtils.d(String.format("auth:code=%s-%s,card=%s-%s,face=%s-%s", authCode, authInfo, idcCode, idcInfo, faceCode, faceInfo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanWalletRegisterSuccessEvent event){
        // Any registration-success event, delivered on the main thread, closes the flow through
        // finishAll.
        if (event != null){
            finishAll();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated fragment would lose the challenge between startAuth and
        // onActivityResult, and the submit step would have no uuid.
        if (applyResultBean != null) {
            outState.putString("key-apply-result", new Gson().toJson(applyResultBean));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
