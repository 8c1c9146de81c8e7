/*
 * Lists bank branches by name, binding each WalletBankBranchBean's branch name into tv_name; it
 * reuses the same row layout as the bank and account-type lists.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.wallet.WalletBankBranchBean;
import cn.com.comlibs.R;

import java.util.List;

/**
 * 银行支行列表适配器
 */
public class WalletAccountBankBranchAdapter extends CommonAdapter<WalletBankBranchBean> {

    public WalletAccountBankBranchAdapter(Context context, List<WalletBankBranchBean> datas) {
        super(context, R.layout.wallet_item_account_type, datas);
    }

    @Override
    public void convert(ViewHolder helper, WalletBankBranchBean item) {
        // Only the branch name is shown here; WalletAddAccountFragment reads the branch number
        // from the picked bean.
        helper.setText(R.id.tv_name, item.getBankBranchName());

    }

}
