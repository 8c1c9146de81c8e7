/*
 * Lists banks by name for a picker, binding each WalletBankBean's bank name into tv_name of the
 * row layout shared with the account-type list.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.wallet.WalletBankBean;
import cn.com.comlibs.R;

import java.util.List;

public class WalletAccountBankAdapter extends CommonAdapter<WalletBankBean> {

    public WalletAccountBankAdapter(Context context, List<WalletBankBean> datas) {
        super(context, R.layout.wallet_item_account_type, datas);
    }

    @Override
    public void convert(ViewHolder helper, WalletBankBean item) {
        // Only the bank name is bound; no other bean field appears in the row.
        helper.setText(R.id.tv_name, item.getBankName());

    }

}
