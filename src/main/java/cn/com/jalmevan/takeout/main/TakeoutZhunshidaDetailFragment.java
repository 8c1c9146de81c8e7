/*
 * Shows an order's on-time delivery guarantee screen, first from a JSON payload passed in the
 * arguments and then, if an order id was also passed, from a detail object fetched over the
 * network. onCreate parses the arguments, initSuccessView builds the two lists and renders once,
 * and loadDetail renders again when the response arrives. Both passes go through setData and
 * refill the same two list fields that back the adapters. The argument data fills the first
 * layout. The fetched detail hides it and fills the second layout with shop, status and
 * call-button fields.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutZhunshidaDetailFragmentBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.takeout.shop.model.TakeoutZhunshidaBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutZhunshidaDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class TakeoutZhunshidaDetailFragment extends BaseBindingLoadingFragment<TakeoutZhunshidaDetailFragmentBinding> {
    /**
     * Read from the "key-id" argument. When empty, no request is made and the screen shows only
     * the argument payload.
     */
    private String orderId;
    private TakeoutZhunshidaBean takeoutZhunshidaBean;
    /**
     * Stays null until loadDetail succeeds. Once set, setData always renders from it after the
     * argument bean, so it wins.
     */
    private TakeoutZhunshidaDetailBean zhunshidaDetailBean;
    private CommonAdapter<TakeoutZhunshidaBean.ValueBean.ContentListBean> commonAdapter;
    private CommonAdapter<TakeoutZhunshidaBean.ValueBean.RuleListBean> ruleAdapter;
    /**
     * Backing lists shared by both render passes of setData. They are cleared and refilled in
     * place, and the adapters are pointed at them again.
     */
    private List<TakeoutZhunshidaBean.ValueBean.ContentListBean> contentList = new ArrayList<>();
    private List<TakeoutZhunshidaBean.ValueBean.RuleListBean> ruleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        if (getArguments() != null) {
            // The "key-content" argument is optional JSON. Without it, takeoutZhunshidaBean stays
            // null and the first layout is never filled.
            orderId = getArguments().getString("key-id");
            String content = getArguments().getString("key-content");
            if (content != null) {
                takeoutZhunshidaBean = Constant.gson.fromJson(content, TakeoutZhunshidaBean.class);
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Starts with a fixed title and replaces it only when the parsed payload has a non-empty
        // title.
        setCenter("准时达");
        if (takeoutZhunshidaBean != null && !NoNullUtils.isEmpty(takeoutZhunshidaBean.getTitle())) {
            setCenter(takeoutZhunshidaBean.getTitle());
        }
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.takeout_zhunshida_detail_fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        // Asks the base class to start in its loading state only when an order id exists, since
        // only then does loadDetail run.
        return !NoNullUtils.isEmpty(orderId);
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both adapters must exist before setData runs, because setData calls setDatas on them
        // unconditionally inside each branch.
        mBinding.rvContent.setAdapter(commonAdapter = new CommonAdapter<TakeoutZhunshidaBean.ValueBean.ContentListBean>(mActivity, R.layout.item_title_and_value, contentList) {
            @Override
            public void convert(ViewHolder holder, TakeoutZhunshidaBean.ValueBean.ContentListBean s) {
                holder.setText(R.id.tvTitle, s.getContentKey());
                holder.setText(R.id.tvValue, s.getContentValue());
            }
        });
        mBinding.rvRule.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvRule.setAdapter(ruleAdapter = new CommonAdapter<TakeoutZhunshidaBean.ValueBean.RuleListBean>(mActivity, R.layout.item_zhunshibao_rule, ruleList) {
            @Override
            public void convert(ViewHolder holder, TakeoutZhunshidaBean.ValueBean.RuleListBean s) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // The first rule row acts as a header: bold text, top-rounded gray backgrounds and
                // no top divider. The else branch resets each of these, so a recycled header
                // holder reused for a later row does not keep the header styling.
                if (holder.getAdapterPosition() == 0) {
                    //第一个item
                    holder.setVisible(R.id.view_divider_top, false);
                    holder.setBackgroundRes(R.id.tvTitle, R.drawable.shape_bg_gray_f5f5f5_top_left_r4);
                    holder.setBackgroundRes(R.id.tvValue, R.drawable.shape_bg_gray_f5f5f5_top_right_r4);
                    ((TextView) holder.getView(R.id.tvTitle)).setTypeface(Typeface.DEFAULT_BOLD);
                    ((TextView) holder.getView(R.id.tvValue)).setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    //其它item
                    holder.setVisible(R.id.view_divider_top, true);
                    holder.setBackgroundRes(R.id.tvTitle, R.color.transparent);
                    holder.setBackgroundRes(R.id.tvValue, R.color.transparent);
                    ((TextView) holder.getView(R.id.tvTitle)).setTypeface(Typeface.DEFAULT);
                    ((TextView) holder.getView(R.id.tvValue)).setTypeface(Typeface.DEFAULT);
                }
                holder.setText(R.id.tvTitle, s.getCompensateDesc());
                holder.setText(R.id.tvValue, s.getOverTimeDesc());
            }
        });
        // Renders whatever the arguments supplied right away, before any network result.
        // loadDetail later calls setData again to overwrite it.
        setData();
        if (!NoNullUtils.isEmpty(orderId)) {
            loadDetail();
        }
    }

    @Override
    public void onReloadData() {
        // A retry only re-requests when an order id exists, matching the check in initSuccessView.
        if (!NoNullUtils.isEmpty(orderId)) {
            loadDetail();
        }
    }

    private void loadDetail() {
        RequestParem param = TakeoutRequestParamUtils.getTakeOutOrderZhunshidaDetail(orderId);
        IonNetInterface.get().doRequest(param, new BaseLodingTagRequestLisenter<TakeoutZhunshidaDetailBean>
                (this, TakeoutZhunshidaDetailBean.class) {
            @Override
            public boolean onSuccess(TakeoutZhunshidaDetailBean res) throws Exception {
                // Storing the response before calling setData is what makes setData switch to the
                // second layout.
                zhunshidaDetailBean = res;
                setData();
                return super.onSuccess(res);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are shown as a toast with the server's message. Success is handled in
                // onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * The two blocks are independent, not alternatives. With both beans present, the first block
     * fills layoutdetail1 and its lists, then the second hides it, shows layoutdetail2 and refills
     * the lists. Each block clears the lists first, so repeated calls never duplicate rows.
     */
    void setData() {
        if (takeoutZhunshidaBean != null && takeoutZhunshidaBean.getValue() != null) {
            mBinding.layoutdetail1.setVisibility(View.VISIBLE);
            mBinding.layoutdetail2.setVisibility(View.GONE);
            // Clearing before addAll keeps rows from piling up across calls. For example, 3
            // content rows rendered twice still give 3, not 6.
            contentList.clear();
            ruleList.clear();
            NoNullUtils.setText(mBinding.tvDetail, takeoutZhunshidaBean.getValue().getDescription());
            NoNullUtils.setText(mBinding.tvTitle, takeoutZhunshidaBean.getValue().getContent());
            if (!NoNullUtils.isEmptyOrNull(takeoutZhunshidaBean.getValue().getContentList())) {
                contentList.addAll(takeoutZhunshidaBean.getValue().getContentList());
            }
            if (!NoNullUtils.isEmptyOrNull(takeoutZhunshidaBean.getValue().getRuleList())) {
                ruleList.addAll(takeoutZhunshidaBean.getValue().getRuleList());
            }
            setBottomTips(takeoutZhunshidaBean.getValue());
            commonAdapter.setDatas(contentList);
            ruleAdapter.setDatas(ruleList);
        }

        if (zhunshidaDetailBean != null) {
            mBinding.layoutdetail1.setVisibility(View.GONE);
            mBinding.layoutdetail2.setVisibility(View.VISIBLE);
            mBinding.tvShopname.setText(zhunshidaDetailBean.getSupplier_name());
            // Hides the status label when the status text is empty, rather than showing a blank
            // label.
            if (NoNullUtils.isEmpty(zhunshidaDetailBean.getGuaranteeStatusStr())) {
                mBinding.tvStatus.setVisibility(View.GONE);
            } else {
                mBinding.tvStatus.setVisibility(View.VISIBLE);
                mBinding.tvStatus.setText(zhunshidaDetailBean.getGuaranteeStatusStr());
            }

            mBinding.tvOrderStauts.setText(zhunshidaDetailBean.getOrderStatusTitle());

            mBinding.tvZhunDesc.setText(zhunshidaDetailBean.getGuaranteeDetailDesc());

            if (!NoNullUtils.isEmpty(zhunshidaDetailBean.getHeadOfficeTel())) {
                mBinding.tvCall.setVisibility(View.VISIBLE);
                // The click reads the phone number from the field at tap time and passes it to
                // RunTimePermissionUtils.onCall.
                mBinding.tvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RunTimePermissionUtils.onCall(mActivity, zhunshidaDetailBean.getHeadOfficeTel());
                    }
                });
            } else {
                mBinding.tvCall.setVisibility(View.GONE);
            }

            contentList.clear();
            ruleList.clear();
            NoNullUtils.setText(mBinding.tvDetail, zhunshidaDetailBean.getDescription());
            NoNullUtils.setText(mBinding.tvTitle, zhunshidaDetailBean.getContent());
            if (!NoNullUtils.isEmptyOrNull(zhunshidaDetailBean.getContentList())) {
                contentList.addAll(zhunshidaDetailBean.getContentList());
            }
            if (!NoNullUtils.isEmptyOrNull(zhunshidaDetailBean.getRuleList())) {
                ruleList.addAll(zhunshidaDetailBean.getRuleList());
            }
            // Passing the detail bean here compiles only because TakeoutZhunshidaDetailBean is a
            // TakeoutZhunshidaBean.ValueBean, so it shares the rule tips and span list fields.
            setBottomTips(zhunshidaDetailBean);
            commonAdapter.setDatas(contentList);
            ruleAdapter.setDatas(ruleList);
        }
    }

    public void setBottomTips(TakeoutZhunshidaBean.ValueBean valueBean) {
        // With no span list, the rule tips are shown as plain text. Otherwise each span title
        // becomes a tappable, colored, non-underlined region of the tips text.
        if (!NoNullUtils.isEmptyOrNull(valueBean.getSpanList())) {
            SpannableString spannableString = new SpannableString(valueBean.getRuleTips());
            for (final TakeoutZhunshidaBean.SpanBean spanBean : valueBean.getSpanList()) {
                if (spanBean == null || NoNullUtils.isEmpty(spanBean.getTitle())) {
                    continue;
                }
                // Only the first occurrence of each title is linked. For example, with tips "See
                // rules here" and title "rules", indexOf gives 4 and the span covers 4 to 9. A
                // title that does not occur is skipped.
                int textStartIndex = valueBean.getRuleTips().indexOf(spanBean.getTitle());
                if (textStartIndex >= 0) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            AppMsgJumpUtils.jumpTo(mActivity, spanBean.getJumpType(), spanBean.getJumpParam(), "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // The span's color string goes through Color.parseColor, so it must be
                            // in a form such as "#FF6600".
                            ds.setColor(Color.parseColor(spanBean.getTitleColor()));
                            ds.setUnderlineText(false);
                        }
                    }, textStartIndex, textStartIndex + spanBean.getTitle().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            mBinding.tvBottom.setText(spannableString);
            // LinkMovementMethod is what delivers taps on the text to the ClickableSpan onClick
            // handlers.
            mBinding.tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mBinding.tvBottom.setText(valueBean.getRuleTips());
        }
    }
}
