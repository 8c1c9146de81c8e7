/*
 * Shows the user's bank cards in a bottom-anchored selection sheet and returns the chosen card.
 * Each card row shows the bank logo, the card text and an optional remark, and a tick marks the
 * card whose id equals the passed account id. A row whose id is null is drawn as an add-bank-card
 * entry. Tapping that row calls finishAllNoAnim, while tapping a real card returns it in a bundle
 * under key-bean.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

public class SRCBWalletToCheckBankCardDialogFragment extends BaseFragment {
    private List<BankCardBean> cardList;
    private Long accountId;

    private CommonAdapter<BankCardBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong gives 0 for a missing key, so the boxed value is never null once arguments
            // exist, and the tick then matches only a card with id 0.
            accountId = bundle.getLong("key-long");
            cardList = bundle.getParcelableArrayList("key-list");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        // No toolbar or banner is shown; the layout's close button dismisses the sheet.
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyewallet_dialog_to_check_bank_card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = mActivity.getWindow();
        // Clears translucent status and lets the window draw the system bar background, which
        // setStatusBarColor needs in order to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        // Pins the host window to the bottom edge at full width and only as tall as its content.
        // Outside touches do not close it, so the user leaves through the close button or by
        // tapping a row.
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(params);
        mActivity.setFinishOnTouchOutside(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        RecyclerView rvCard = (RecyclerView) findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonAdapter = new CommonAdapter<BankCardBean>(getActivity(), cardList, R.layout.anlaiyepay_item_check_card_list) {
            @Override
            public void convert(ViewHolder holder, BankCardBean bankCardBean) {
                // A null id marks the add-card row: it shows no tick and no remark, an add icon,
                // and blue text in place of card details.
                if (bankCardBean.getId() == null) {
                    holder.setVisible(R.id.iv_checked, false);
                    holder.setImageResource(R.id.iv_bank_logo, R.drawable.add);
                    holder.setText(R.id.tv_card_num, "添加银行卡");
                    holder.setTextColor(R.id.tv_card_num, Color.parseColor("#4381D6"));
                    holder.setVisible(R.id.tv_card_payable_hint, false);
                } else {
                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_bank_logo), bankCardBean.getBankLogoUrl());
                    holder.setText(R.id.tv_card_num, bankCardBean.getCardInfo());
                    holder.setTextColor(R.id.tv_card_num, Color.parseColor("#2f2f2f"));
                    // Both branches set the remark's visibility, so a recycled row never keeps the
                    // previous card's remark.
                    if (!NoNullUtils.isEmpty(bankCardBean.getRemark())) {
                        holder.setVisible(R.id.tv_card_payable_hint, true);
                        holder.setText(R.id.tv_card_payable_hint, bankCardBean.getRemark());
                    } else {
                        holder.setVisible(R.id.tv_card_payable_hint, false);
                    }
                    // equals compares the boxed Long values, so the tick matches by value rather
                    // than by object identity.
                    if (accountId != null && accountId.equals(bankCardBean.getId())) {
                        holder.setVisible(R.id.iv_checked, true);
                    } else {
                        holder.setVisible(R.id.iv_checked, false);
                    }
                }
            }
        };

        commonAdapter.setOnItemClickListener(new OnItemClickListener<BankCardBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankCardBean bankCardBean, int position) {
                if (bankCardBean.getId() == null) {
                    // Choosing the add-card row calls finishAllNoAnim instead of returning a
                    // result.
                    finishAllNoAnim();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", bankCardBean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankCardBean bankCardBean, int position) {
                return false;
            }
        });

        rvCard.setAdapter(commonAdapter);
        commonAdapter.setDatas(cardList);
    }
}
