/*
 * Presents the user's bank cards as a full-width list anchored to the bottom of the host window
 * and returns the chosen card to the caller. onCreate reads the selected account id and the card
 * list from the arguments, onActivityCreated shapes the window, and initView binds each card to a
 * row and routes clicks. A list entry whose id is null acts as an add-card row: it opens the
 * add-card screen and closes all pages without animation. A payable card is handed back under
 * "key-bean" through finishFragmentWithResult, and a click on a card that is not payable does
 * nothing.
 */
package cn.com.jalmevan.anlaiyepay.main;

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
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.List;

/**
 * 选择银行卡页面
 */
public class JalmevanPayToCheckBankCardDialogFragment extends BaseFragment {

    /**
     * Cards to display, which may include an entry with a null id that renders as the add-card
     * row; stays null if the arguments are missing.
     */
    private List<BankCardBean> cardList;
    /**
     * Id of the card currently in use, compared with each card id to place the check mark.
     */
    private Long accountId;
    private CommonAdapter<BankCardBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent, so accountId is null only when there are
            // no arguments at all.
            accountId = bundle.getLong("key-long");
            cardList = bundle.getParcelableArrayList("key-list");

        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyepay_dialog_to_check_bank_card;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        //状态栏颜色
        Window window = mActivity.getWindow();
        //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = getResources().getColor(R.color.white);
        //设置状态栏颜色
        window.setStatusBarColor(color);
        // Bottom gravity plus MATCH_PARENT width and WRAP_CONTENT height make the activity window
        // sit at the bottom edge, only as tall as its content.
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(lp);
        //设置点击空白处不消失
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

        RecyclerView rvCard = findViewById(R.id.rv_card);

        rvCard.setLayoutManager(new LinearLayoutManager(getActivity()));

        commonAdapter = new CommonAdapter<BankCardBean>(getActivity(), cardList, R.layout.anlaiyepay_item_check_card_list) {
            @Override
            public void convert(ViewHolder viewHolder, BankCardBean bean) {

                // A null id marks the add-card entry: it shows a fixed icon and label instead of
                // bank data and hides both the check mark and the payable hint.
                if (bean.getId() == null) {
                    viewHolder.setVisible(R.id.iv_checked, false);
                    viewHolder.setImageResource(R.id.iv_bank_logo, R.drawable.add);
                    viewHolder.setText(R.id.tv_card_num, "添加银行卡");
                    viewHolder.setTextColor(R.id.tv_card_num, Color.parseColor("#4381D6"));
                    viewHolder.setVisible(R.id.tv_card_payable_hint, false);
                } else {
                    LoadImgUtils.loadImage((ImageView) viewHolder.getView(R.id.iv_bank_logo), bean.getBankLogoUrl());
                    viewHolder.setText(R.id.tv_card_num, bean.getCardInfo());
                    // Cards that are not payable stay listed but are drawn grey; the click
                    // listener below ignores them.
                    if (bean.isPayable()) {
                        viewHolder.setTextColor(R.id.tv_card_num, Color.parseColor("#2f2f2f"));
                    } else {
                        viewHolder.setTextColor(R.id.tv_card_num, Color.parseColor("#aaaaaa"));
                    }
                    // Visibility is set in both branches because RecyclerView reuses rows, and a
                    // reused row would otherwise keep the hint from a previous card.
                    if (!NoNullUtils.isEmpty(bean.getRemark())) {
                        viewHolder.setVisible(R.id.tv_card_payable_hint, true);
                        viewHolder.setText(R.id.tv_card_payable_hint, bean.getRemark());
                    } else {
                        viewHolder.setVisible(R.id.tv_card_payable_hint, false);
                    }

                    // accountId is a boxed Long, so equals compares values where == would compare
                    // references; both branches are set for the same row-reuse reason as the hint.
                    if (accountId != null && accountId.equals(bean.getId())) {
                        viewHolder.setVisible(R.id.iv_checked, true);
                    } else {
                        viewHolder.setVisible(R.id.iv_checked, false);
                    }


                }
            }
        };

        commonAdapter.setOnItemClickListener(new OnItemClickListener<BankCardBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankCardBean bankCardBean, int position) {
                // The add-card row opens the add-card flow and closes this picker together with
                // every other page.
                if (bankCardBean.getId() == null) {
                    JalmevanPayJumpUtils.toJalmevanPayAddCardFragment(mActivity);
                    finishAllNoAnim();
                } else if (bankCardBean.isPayable()) {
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
