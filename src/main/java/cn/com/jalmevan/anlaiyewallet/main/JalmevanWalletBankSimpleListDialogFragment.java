/*
 * Shows a dialog listing banks, each row with an optional logo and the bank name, and hands the
 * tapped bank to a caller-supplied listener before closing. newInstance puts the list in the
 * arguments bundle and sets the listener directly on the instance. onCreate reads the list back,
 * and onCreateView builds the rows from it. onStart, which runs afterwards, stretches the window
 * to full width and anchors it at the bottom.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.BankSimpleBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表fragment
 */

public class JalmevanWalletBankSimpleListDialogFragment extends DialogFragment {
    private RecyclerView rv;
    private CommonAdapter<BankSimpleBean> commonAdapter;
    private ImageView closeIV;

    /**
     * Read back from the arguments in onCreate; stays null when the fragment has no arguments.
     */
    private List<BankSimpleBean> bankList;
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the list under "key-list", the same key onCreate reads. The listener cannot go into
     * the bundle, so it is only set on this instance.
     */
    public static JalmevanWalletBankSimpleListDialogFragment newInstance(ArrayList<BankSimpleBean> list, OnItemClickListener onItemClickListener) {
        JalmevanWalletBankSimpleListDialogFragment fragment = new JalmevanWalletBankSimpleListDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("key-list", list);
        fragment.setArguments(args);
        fragment.setOnItemClickListener(onItemClickListener);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance across configuration changes keeps the listener field, which the
        // arguments bundle does not carry.
        this.setRetainInstance(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            bankList = arguments.getParcelableArrayList("key-list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog installs the returned view as its content, because
        // requestWindowFeature is rejected after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.anlaiyewallet_dialog_bank_list, container, false);
        closeIV = view.findViewById(R.id.iv_close);
        rv = view.findViewById(R.id.rv_card);

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置适配器
        commonAdapter = new CommonAdapter<BankSimpleBean>(getActivity(), this.bankList, R.layout.anlaiyewallet_item_bank_simple) {
            @Override
            public void convert(ViewHolder holder, BankSimpleBean bankSimpleBean) {
                // Row views are reused, so the logo is explicitly hidden when the icon string is
                // empty; otherwise a recycled row could still show another bank's logo.
                if (bankSimpleBean != null) {
                    if (!NoNullUtils.isEmpty(bankSimpleBean.getIcon())) {
                        holder.setVisible(R.id.iv_bank_logo, true);
                        LoadImgUtils.loadImage(((ImageView)holder.getView(R.id.iv_bank_logo)), bankSimpleBean.getIcon());
                    } else {
                        holder.setVisible(R.id.iv_bank_logo, false);
                    }
                    holder.setText(R.id.tv_card_num, bankSimpleBean.getBankName());
                }
            }
        };
        //绑定点击监听器
        commonAdapter.setOnItemClickListener(new com.mcxtzhang.commonadapter.rv.OnItemClickListener<BankSimpleBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankSimpleBean bankSimpleBean, int position) {
                // The callback and dismissal happen only when both the bank and a listener exist;
                // with no listener set, a tap leaves the dialog open.
                if (bankSimpleBean != null && onItemClickListener != null) {
                    onItemClickListener.onItemClick(bankSimpleBean);
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankSimpleBean bankSimpleBean, int position) {
                return false;
            }
        });

        rv.setAdapter(commonAdapter);
        commonAdapter.setDatas(this.bankList);

        return view;
    }

    @Override
    public void onStart() {
        // onStart runs after onCreateView, so the bottom gravity set here replaces the top-right
        // gravity set there, and MATCH_PARENT makes the dialog span the screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置Dailog 位于底部
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bank chosen in the list; it is called just before the dialog dismisses itself.
     */
    public interface OnItemClickListener {
        void onItemClick(BankSimpleBean bankBean);
    }
}
