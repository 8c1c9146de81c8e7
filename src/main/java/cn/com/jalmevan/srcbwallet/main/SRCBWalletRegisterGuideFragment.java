/*
 * Guides the user through opening the wallet: it loads the opening rules, shows their subtitle and
 * a consent line whose agreement names open their web pages, and on Next requires the agreement
 * box and then a location consent. After consent it gets coordinates, from the fragment arguments
 * if both are present or else from LocationHelper, then asks the server whether that location is
 * served. A successful check opens the first register step with the coordinates and the server's
 * reply and finishes this page. latitude and longitude are shared by startLocation and
 * getCanRequest, so the location step must fill them before the check runs.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.RegisterRuleBean;
import cn.com.jalmevan.anlaiyewallet.model.RuleValueBean;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserGuideBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletJumpUtils;
import cn.com.jalmevan.srcbwallet.utils.SRCBWalletRequestParamUtils;
import cn.com.jalmevan.utils.LocationHelper;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

public class SRCBWalletRegisterGuideFragment extends BaseBindingLoadingFragment<SrcbwalletFragmentRegiserGuideBinding> {

    /**
     * Created in onCreate and stopped in onDetach.
     */
    private LocationHelper locationHelper;
    /**
     * Kept as strings; a null or empty value makes startLocation ask LocationHelper for a fix.
     */
    private String latitude,longitude;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity,false,true, Color.parseColor("#ffdf00"));
        // Coordinates passed in by the caller let startLocation skip positioning.
        if(getArguments() != null){
            latitude = getArguments().getString("key-string");
            longitude = getArguments().getString("KEY_STRING_AREA");
        }
        locationHelper = new LocationHelper(mActivity,10000L);
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.srcbwallet_fragment_regiser_guide;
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
        topBanner.setBackColor(Color.parseColor("#ffdf00"));
        setCenter("开通乐享钱包");
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box must be checked before the location consent dialog is shown.
                if(!mBinding.agreeCb.isChecked()){
                    AlyToast.show("请勾选同意后才能开通哦");
                }else {
                    //申请获取位置授权
                   showAgreeDialog();
                }
            }
        });
        onReloadData();
    }

    /**
     * Builds the consent line by appending every non-empty rule key to 我已阅读并同意 with no separator,
     * then makes each key clickable. Example: keys 《A》 and 《B》 give 我已阅读并同意《A》《B》, with spans
     * covering indexes 7 to 10 and 10 to 13.
     */
    private void setData(RegisterRuleBean registerRuleBean){
        if(registerRuleBean !=null){
            mBinding.tvContent.setText(registerRuleBean.getSubtitle());
            StringBuffer stringBuffer = new StringBuffer("我已阅读并同意");
            for(RuleValueBean valueBean:registerRuleBean.getResultList()){
                if(!NoNullUtils.isEmpty(valueBean.getKey())) {
                    stringBuffer.append(valueBean.getKey());
                }
            }
            String str = stringBuffer.toString();
            SpannableString spannableString = new SpannableString(str);
            //每条协议名可点击打开对应网页
            for(RuleValueBean valueBean:registerRuleBean.getResultList()){
                if(!NoNullUtils.isEmpty(valueBean.getKey())) {
                    // Each span keeps its own valueBean, so a tap opens that rule's value as a web
                    // page with its key as title.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            SRCBWalletJumpUtils.toWebViewActivity(mActivity, valueBean.getValue(), valueBean.getKey());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(getResources().getColor(R.color.green_26ad60));
                            ds.setUnderlineText(false);
                        }
                    };
                    // The span starts at the first place the key occurs in the joined text.
                    int start = str.indexOf(valueBean.getKey());
                    spannableString.setSpan(clickableSpan, start, start + valueBean.getKey().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mBinding.tvRule.setText(spannableString);
            // Without LinkMovementMethod the spans would draw but not respond to taps.
            mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onReloadData() {
        getGuideInfo();
    }


    private void getGuideInfo(){
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletRuleData();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<RegisterRuleBean>(RegisterRuleBean.class) {

            @Override
            public boolean onSuccess(RegisterRuleBean t) throws Exception {
                setData(t);
                return super.onSuccess(t);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }



    /**
     * Asks for consent to use location; only 确定 continues to startLocation, while 取消 or cancelling
     * the dialog leaves the page unchanged.
     */
    private void showAgreeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("根据银行监管要求，需要获取您开户所在地的经纬度信息，是否授权乐享获取您的地理位置信息");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startLocation();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void startLocation(){
        // Positioning runs only if either coordinate is missing; otherwise the stored values go
        // straight to the area check.
        if(NoNullUtils.isEmpty(latitude) || NoNullUtils.isEmpty(longitude)){
            showWaitDialog("请求定位中");
            locationHelper.startLoaction(new LocationHelper.OnReciveLocation() {
                @Override
                public void onRecive(double lon, double lat) {
                    latitude = String.valueOf(lat);
                    longitude = String.valueOf(lon);
                    dismissWaitDialog();
                    getCanRequest();
                }

                @Override
                public void onFail() {
                    // On failure the wait dialog closes and nothing else happens, so the user can
                    // tap Next again.
                    dismissWaitDialog();
                }
            });
        }else {
            getCanRequest();
        }
    }

    //判断是否位于服务地区
    private void getCanRequest(){
        // The request takes latitude before longitude.
        RequestParem requestParem = SRCBWalletRequestParamUtils.getSRCBWalletLocationAvailable(latitude,longitude);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<String>(String.class) {

            // The next step receives longitude, latitude and the server's reply string in that
            // order, and this page then finishes without animation.
            @Override
            public boolean onSuccess(String t) throws Exception {
                //跳转下一步
                SRCBWalletJumpUtils.toSRCBWalletRegisterOneFragment(mActivity,longitude,latitude,t);
                finishAllNoAnim();
                return super.onSuccess(t);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.showWarningToast(e.getMessage());
                }
            }
        });
    }


    @Override
    public void onDetach() {
        // Stops any location request started by startLocation before the fragment detaches.
        locationHelper.stopLocation();
        super.onDetach();
    }
}
