/*
 * Presents the host activity as a bottom panel that lists bank cards for picking one. The
 * arguments give the currently chosen account id and the card list. The adapter marks the card
 * whose id equals that account id and draws any entry with a null id as an "add bank card" row.
 * Tapping a real card ends the page with that card under "key-bean" through
 * finishFragmentWithResult. Tapping the add row opens the add-card page and closes this one.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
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
 * 功能描述：钱包-选择银行卡弹框
 */
public class JalmevanWalletToCheckBankCardDialogFragment extends BaseFragment {
    private List<BankCardBean> cardList;
    /**
     * Set from Bundle.getLong, which gives 0 for a missing key. It is therefore null only when
     * there were no arguments at all, and a check mark appears only on a card whose id equals it.
     */
    private Long accountId;
    private CommonAdapter<BankCardBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            accountId = arguments.getLong("key-long");
            // May be null if the argument is absent. It is handed to the adapter as it is.
            cardList = arguments.getParcelableArrayList("key-list");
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
        return R.layout.anlaiyewallet_dialog_to_check_bank_card;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Works on the host activity's window, so these changes shape the whole activity, not only
        // this fragment's view.
        Window window = mActivity.getWindow();
        //取消设置Window半透明的Flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(getResources().getColor(R.color.white));

        // Bottom gravity, full width and wrap-content height turn the window into a panel as tall
        // as its content, fixed to the bottom edge.
        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(attributes);
        // With touch-outside finishing off, the page closes only through the close icon or a row
        // tap.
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
        //银行卡列表
        RecyclerView rv_card = findViewById(R.id.rv_card);
        rv_card.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Given cardList at construction. The same list is passed again with setDatas after the
        // adapter is attached.
        commonAdapter = new CommonAdapter<BankCardBean>(getActivity(),
                cardList, R.layout.anlaiyepay_item_check_card_list) {

            @Override
            public void convert(ViewHolder holder, BankCardBean item) {
                // A null id marks the add row: the check mark is hidden, the add icon shows, the
                // text is blue and the remark line is hidden.
                if (item.getId() == null) {
                    holder.setVisible(R.id.iv_checked,false);
                    holder.setImageResource(R.id.iv_bank_logo, R.drawable.add);
                    holder.setText(R.id.tv_card_num, "添加银行卡");
                    holder.setTextColor(R.id.tv_card_num, Color.parseColor("#4381D6"));
                    holder.setVisible(R.id.tv_card_payable_hint,false);
                } else {
                    LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_bank_logo), item.getBankLogoUrl());
                    holder.setText(R.id.tv_card_num, item.getCardInfo());
                    holder.setTextColor(R.id.tv_card_num, Color.parseColor("#2f2f2f"));
                    // The remark line is shown only for a non-empty remark and hidden otherwise.
                    // Recycled holders could still show the remark of a card bound earlier.
                    if (!NoNullUtils.isEmpty(item.getRemark())) {
                        holder.setVisible(R.id.tv_card_payable_hint,true);
                        holder.setText(R.id.tv_card_payable_hint, item.getRemark());
                    }else {
                        holder.setVisible(R.id.tv_card_payable_hint,false);
                    }
                    // Long.equals compares values, not boxes. For example, accountId 12 and an
                    // item id of 12 show the check mark.
                    if (accountId != null && accountId.equals(item.getId())) {
                        holder.setVisible(R.id.iv_checked,true);
                    } else {
                        holder.setVisible(R.id.iv_checked,false);
                    }
                }
            }
        };

        commonAdapter.setOnItemClickListener(new OnItemClickListener<BankCardBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankCardBean bean, int position) {
                // The add row has no card to return, so it opens the add-card page and then closes
                // every page without animation.
                if (bean.getId() == null) {
                    //跳转银行卡添加页面
                    JalmevanPayJumpUtils.toJalmevanPayAddCardFragment(mActivity);
                    finishAllNoAnim();
                }else {
                    //返回并刷新
                    Bundle bundle = new Bundle();
                    // The pay detail page reads a BankCardBean under this same key in its
                    // onActivityResult.
                    bundle.putParcelable("key-bean",bean);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankCardBean bean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        rv_card.setAdapter(commonAdapter);
        commonAdapter.setDatas(cardList);
    }


}
