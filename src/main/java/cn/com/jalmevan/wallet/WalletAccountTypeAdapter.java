/*
 * Lists account types for selection, showing each WalletAccountTypeBean's type name in tv_name of
 * the row layout that the bank lists also use.
 */
package cn.com.jalmevan.wallet;

import android.content.Context;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.wallet.WalletAccountTypeBean;
import cn.com.comlibs.R;

import java.util.List;

/**
 * 我的钱包账户类型适配器
 */
public class WalletAccountTypeAdapter extends CommonAdapter<WalletAccountTypeBean> {

    public WalletAccountTypeAdapter(Context context, List<WalletAccountTypeBean> datas) {
        super(context, R.layout.wallet_item_account_type, datas);
    }

    @Override
    public void convert(ViewHolder helper, WalletAccountTypeBean item) {
        // The row shows only the name; WalletAddAccountFragment takes getAccountType from the
        // chosen bean, not from this text.
        helper.setText(R.id.tv_name, item.getAccountTypeName());
    }

}
