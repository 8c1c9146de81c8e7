/*
 * A full-width dialog in which the user picks a tax method from the options in a TaxMethodBean and
 * submits it. newInstance puts the bean in the arguments under "key-bean", attaches the completion
 * listener and seeds selectType from the current tax type. onCreate reads the bean back, and
 * onCreateView binds the title, description and option rows. Tapping an option changes selectType,
 * enables the confirm button and redraws every row. Confirm sends selectType through
 * WalletParemUtils.getWalletTaxTypeCommit, and a successful reply calls the listener and dismisses
 * the dialog. setConfirmTVStatus decides whether confirm is usable, and when getIsModifyTaxType is
 * 1 it stays disabled whatever is selected.
 */
package cn.com.jalmevan.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.wallet.WalletPreCheckBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class WalletTaxMethodDialogFragment extends DialogFragment {
    private CommonAdapter optionAdapter;
    private TextView confirmTV;
    private WalletPreCheckBean.TaxMethodBean taxMethodBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses the same key that newInstance writes. If the bundle or bean is missing,
            // onCreateView skips all binding and click setup and returns the bare layout.
            taxMethodBean = (WalletPreCheckBean.TaxMethodBean) bundle.getSerializable("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is set here, after the dialog exists, so the window spans the screen; the
        // transparent background below removes the default padding.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        // 设置window背景，默认的背景会有Padding值，不能全屏显示
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * -1 means nothing is selected; any other value is compared with each option's
     * getTaxOptionValue.
     */
    private int selectType = -1;

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public static WalletTaxMethodDialogFragment newInstance(WalletPreCheckBean.TaxMethodBean taxMethodBean, OnCompleteListenter onCompleteListener) {
        WalletTaxMethodDialogFragment fragment = new WalletTaxMethodDialogFragment();
        fragment.setOnConfirmClickListener(onCompleteListener);

        Bundle bundle = new Bundle();
        bundle.putSerializable("key-bean", taxMethodBean);
        fragment.setArguments(bundle);

        // Only a positive current type preselects an option: a current type of 2 gives selectType
        // 2, and confirm is enabled when the view is built. A current type of 0 or less gives -1.
        if (taxMethodBean != null && taxMethodBean.getCurrentTaxType() > 0) {
            fragment.setSelectType(taxMethodBean.getCurrentTaxType());

        } else {
            fragment.setSelectType(-1);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before the dialog gets its content view, as requestWindowFeature requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.wallet_dialog_tax_method, container, false);
        TextView titleTV = root.findViewById(R.id.tv_tax_title);
        TextView descTV = root.findViewById(R.id.tv_tax_desc);
        RecyclerView optionRV = root.findViewById(R.id.rv_method);
        confirmTV = root.findViewById(R.id.tv_confirm);
        ImageView closeIV = root.findViewById(R.id.iv_close);


        if (taxMethodBean != null) {
            // An empty title leaves the layout's own text in place.
            if (!NoNullUtils.isEmpty(taxMethodBean.getTaxTitle())) {
                NoNullUtils.setText(titleTV, taxMethodBean.getTaxTitle());
            }

            if (!NoNullUtils.isEmpty(taxMethodBean.getTaxDesc())) {
                NoNullUtils.setVisible(descTV, true);
                NoNullUtils.setText(descTV, taxMethodBean.getTaxDesc());
            } else {
                NoNullUtils.setVisible(descTV, false);
            }


            // With no options the list is hidden, and confirm can only be enabled by a preselected
            // type.
            if (!NoNullUtils.isEmptyOrNull(taxMethodBean.getTaxOptions())) {
                NoNullUtils.setVisible(optionRV, true);
                optionRV.setLayoutManager(new LinearLayoutManager(getActivity()));

                optionAdapter = new CommonAdapter<WalletPreCheckBean.TaxOptionBean>(getActivity(), R.layout.item_wallet_tax_method, taxMethodBean.getTaxOptions()) {
                    @Override
                    public void convert(ViewHolder holder, final WalletPreCheckBean.TaxOptionBean o) {

                        holder.setText(R.id.tv_title, o.getTaxOptionTitle());

                        // Exactly the row whose value equals selectType gets the checked drawable.
                        // Because a tap redraws every row, the row selected before it falls back
                        // to the default drawable.
                        if (selectType == o.getTaxOptionValue()) {
                            NoNullUtils.setTextViewDrawableLeft(
                                    WalletTaxMethodDialogFragment.this.getContext(),
                                    (TextView) holder.getView(R.id.tv_title),
                                    R.drawable.shape_ratiobutton_blue_checked);
                        } else {
                            NoNullUtils.setTextViewDrawableLeft(
                                    WalletTaxMethodDialogFragment.this.getContext(),
                                    (TextView) holder.getView(R.id.tv_title),
                                    R.drawable.shape_ratiobutton_blue_default);
                        }


                        // The click handler is bound with the position and bean of this bind; it
                        // uses only the bean.
                        holder.setOnItemClickListener(holder.getAdapterPosition(), o, new OnRecyclerViewItemClickListener<WalletPreCheckBean.TaxOptionBean>() {
                            @Override
                            public void onClick(int position, WalletPreCheckBean.TaxOptionBean taxOptionBean) {

                                // The choice is kept only in memory; nothing is sent until confirm
                                // is tapped.
                                selectType = taxOptionBean.getTaxOptionValue();

                                setConfirmTVStatus(true);


                                if (optionAdapter != null) {
                                    optionAdapter.notifyDataSetChanged();
                                }
                            }
                        });


                        final TextView subTV = (TextView) holder.getView(R.id.tv_title_sub);
                        // The sub line is hidden only when both the rule and the detail are empty;
                        // otherwise at least one of them is shown.
                        if (NoNullUtils.isEmpty(o.getTaxRule()) && NoNullUtils.isEmpty(o.getTaxRuleDetail())) {
                            NoNullUtils.setVisible(subTV, false);

                        } else {
                            NoNullUtils.setVisible(subTV, true);

                            //至少一个不为空
                            String prefix=o.getTaxRule() == null ? "" : o.getTaxRule();

                            if(!NoNullUtils.isEmpty(o.getTaxRuleDetail())){
                                SpannableString spannableString1=new SpannableString(prefix + o.getTaxRuleDetail());
                                int prefixLen=prefix.length();
                                // The span covers only the detail text: with a 2-character rule
                                // and a 4-character detail, it runs from index 2 to 6.
                                int end=prefixLen + o.getTaxRuleDetail().length();

                                spannableString1.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        // Tapping the detail opens getTaxRuleH5Url in the web
                                        // view, passing the detail text along; this relies on
                                        // mContext being an Activity.
                                        JumpUtils.toWebViewActivity((Activity) mContext, o.getTaxRuleH5Url(), o.getTaxRuleDetail());
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // The link is drawn in blue and underlined, apart from the
                                        // plain rule prefix.
                                        ds.setColor(Color.parseColor("#4F94EF"));
                                        ds.setUnderlineText(true);
                                    }
                                }
                                        , prefixLen, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                                subTV.setText(spannableString1);
                                // Without LinkMovementMethod, the ClickableSpan would get no taps.
                                subTV.setMovementMethod(LinkMovementMethod.getInstance());
                            }else{
                                // When there is no detail, only the rule text is shown, with no
                                // link.
                                subTV.setText(prefix);
                            }
                        }
                    }
                };
                optionRV.setAdapter(optionAdapter);


            } else {
                NoNullUtils.setVisible(optionRV, false);
            }


            confirmTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCommit();

                    dismiss();
                }
            });


            closeIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            // Initial state: confirm is enabled only when newInstance preselected a positive type,
            // unless the lock below applies.
            setConfirmTVStatus(selectType > 0);

        }

        return root;
    }

    private void setConfirmTVStatus(boolean isEnable) {
        if (confirmTV != null) {

            // A value of 1 locks the button, gray and disabled, and ignores isEnable; any other
            // value lets isEnable choose the text, state and background.
            if (taxMethodBean != null && taxMethodBean.getIsModifyTaxType() == 1) {
                //不能修改
                confirmTV.setText("本月已提现过，无法修改");
                confirmTV.setEnabled(false);
                confirmTV.setBackgroundResource(R.drawable.shape_bg_gray_radius_10);

            } else {
                confirmTV.setText("确定");
                confirmTV.setEnabled(isEnable);
                confirmTV.setBackgroundResource(isEnable ? R.drawable.shape_btn_blue_4f94ef : R.drawable.shape_bg_gray_radius_10);
            }


        }
    }

    private void requestCommit() {
        // -1 means no option is chosen, so a toast is shown and no request is sent.
        if (selectType == -1) {
            AlyToast.show("请选择类型");
            return;
        }


        // The chosen option's value is the only data sent with the request.
        RequestParem requestParem = WalletParemUtils.getWalletTaxTypeCommit(selectType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(final String resultBean) throws Exception {
                AlyToast.show("提交成功");

                return super.onSuccess(resultBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the server message is shown. On success the listener runs first and
                // then the dialog is dismissed.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    if (mOnCompleteListener != null) {
                        mOnCompleteListener.onComplete();

                    }
                    dismiss();
                }

            }
        });

    }

    /**
     * The listener lives only in this field, not in the arguments, so it is present only on an
     * instance set up by newInstance or the setter.
     */
    private OnCompleteListenter mOnCompleteListener;// 回调函数

    // 供调用者设置回调函数的set函数
    public void setOnConfirmClickListener(
            OnCompleteListenter mOnCompleteListener) {
        this.mOnCompleteListener = mOnCompleteListener;
    }

    // 回调函数接口
    public interface OnCompleteListenter {
        void onComplete();
    }
}
