/*
 * Shows the guide screen for opening the wallet and gates the next step on agreement checkboxes.
 * `onReloadData` fetches rule data, and the success callback hands it to `setData`. `setData`
 * writes the subtitle, builds tappable agreement links for the required rules and, if present, a
 * separate optional-rules block. It also sets `hasExtraRule`, which the next-button listener reads
 * to choose the flag it passes on to the first registration step.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.RegisterRuleBean;
import cn.com.jalmevan.anlaiyewallet.model.RuleValueBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletJumpUtils;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserGuideBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

public class JalmevanWalletRegisterGuideFragment extends BaseBindingLoadingFragment<AnlaiyewalletFragmentRegiserGuideBinding> {
    /**
     * Only `setData` sets this to true, when the response carries a non-empty options list. Until
     * then, the next button passes 0 whatever the optional checkbox shows.
     */
    private boolean hasExtraRule = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same yellow as the toolbar background in `initToolBar`, so the status bar and
        // title bar match.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#ffdf00"));
        getArguments();

    }


    @Override
    protected int getBindingLayoutId() {
        return R.layout.anlaiyewallet_fragment_regiser_guide;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from this screen runs `finishAll`, not a single-screen pop.
                finishAll();
            }
        });
        topBanner.setBackColor(Color.parseColor("#ffdf00"));
        setCenter("开通俺来钱包");

    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The required-agreement checkbox must be ticked before anything else happens;
                // otherwise a hint toast is shown and the click ends here.
                if (!mBinding.agreeCb.isChecked()) {
                    AlyToast.show("请勾选同意后才能开通哦");
                    return;
                }

                // 有可选协议且已勾选时传1，否则传0
                JalmevanWalletJumpUtils.toJalmevanWalletRegisterOneFragment(mActivity, hasExtraRule && mBinding.agreeOptionCb.isChecked() ? 1 : 0);
                // This screen is closed right after the jump is started, so it is not kept behind
                // the registration step.
                finishAllNoAnim();
            }
        });
        // The first load uses the same entry point as a reload, so both take the identical request
        // path.
        onReloadData();
    }

    private void setData(RegisterRuleBean data) {
        if (data != null) {
            mBinding.tvContent.setText(data.getSubtitle());
            StringBuffer stringBuffer = new StringBuffer("我已阅读并接受");
            // The number comes from the position in the full list, not from a count of shown
            // entries. For keys "A", "", "B" the text reads "1.A" and "3.B", because the empty key
            // is skipped but still uses its index.
            for (int index = 0; index < data.getResultList().size(); index++) {
                final RuleValueBean ruleValueBean = data.getResultList().get(index);
                if (!NoNullUtils.isEmpty(ruleValueBean.getKey())) {
                    // Each rule starts on its own line below the fixed lead-in sentence.
                    stringBuffer.append("\n" + (index + 1) + ".");
                    stringBuffer.append(ruleValueBean.getKey());

                }
            }
            String wholeText = stringBuffer.toString();
            SpannableString spannableStringBuilder = new SpannableString(wholeText);

            // This is a second pass over the same list. It only places spans, because their
            // positions are known only once the whole text is built.
            for (final RuleValueBean ruleValueBean : data.getResultList()) {
                if (!NoNullUtils.isEmpty(ruleValueBean.getKey())) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            //跳链接
                            JalmevanWalletJumpUtils.toWebViewActivity(mActivity, ruleValueBean.getValue(), ruleValueBean.getKey());
                        }

                        // Colours the link text green without an underline, so links differ from
                        // the plain lead-in text only by colour.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            //设置字体颜色
                            ds.setColor(getResources().getColor(R.color.green_26ad60));
                            //不显示下划线
                            ds.setUnderlineText(false);

                        }
                    };
                    // `indexOf` returns the first match in the whole text. If two entries share a
                    // key, both spans cover that first occurrence.
                    int indexOf = wholeText.indexOf(ruleValueBean.getKey());
                    spannableStringBuilder.setSpan(clickableSpan, indexOf, indexOf + ruleValueBean.getKey().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            // `LinkMovementMethod` is what lets a `TextView` pass taps to its `ClickableSpan`s;
            // without it the links draw but do nothing.
            mBinding.tvRule.setText(spannableStringBuilder);
            //设置高亮部分可点击
            mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());

            // 选填规则
            if (!NoNullUtils.isEmptyOrNull(data.getOptionsList())) {
                // Recording this lets the next-button handler count the optional checkbox only
                // when the block is actually shown.
                hasExtraRule = true;
                mBinding.layoutOptionRule.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer2 = new StringBuffer("我已阅读并接受");

                for (int index = 0; index < data.getOptionsList().size(); index++) {
                    final RuleValueBean ruleValueBean = data.getOptionsList().get(index);
                    if (!NoNullUtils.isEmpty(ruleValueBean.getKey())) {
                        // Unlike the required list, optional titles are joined directly, with no
                        // newline or number. The text then ends with the "（可选）" suffix.
                        stringBuffer2.append(ruleValueBean.getKey());
                    }
                }
                String wholeText2 = stringBuffer2.append("（可选）").toString();

                SpannableString spannableStringBuilder2 = new SpannableString(wholeText2);

                for (final RuleValueBean ruleValueBean : data.getOptionsList()) {
                    if (!NoNullUtils.isEmpty(ruleValueBean.getKey())) {
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                //跳链接
                                JalmevanWalletJumpUtils.toWebViewActivity(mActivity, ruleValueBean.getValue(), ruleValueBean.getKey());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                //设置字体颜色
                                ds.setColor(getResources().getColor(R.color.green_26ad60));
                                //不显示下划线
                                ds.setUnderlineText(false);

                            }
                        };
                        int indexOf = wholeText2.indexOf(ruleValueBean.getKey());
                        spannableStringBuilder2.setSpan(clickableSpan, indexOf, indexOf + ruleValueBean.getKey().length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
                mBinding.tvOptionRule.setText(spannableStringBuilder2);
                //设置高亮部分可点击
                mBinding.tvOptionRule.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                // With a null or empty options list the whole optional block is hidden.
                mBinding.layoutOptionRule.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public void onReloadData() {
        getGuideInfo();
    }

    private void getGuideInfo() {
        // The request parameters come from the shared helper, so this fragment only chooses what
        // to do with the result.
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletRuleData();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<RegisterRuleBean>(RegisterRuleBean.class) {
            @Override
            public boolean onSuccess(RegisterRuleBean registerRuleBean) throws Exception {
                // The views are filled before the base listener's own success handling runs.
                setData(registerRuleBean);
                return super.onSuccess(registerRuleBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure, the server's message is shown as a warning toast after the base
                // class has done its end-of-request handling.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

}
