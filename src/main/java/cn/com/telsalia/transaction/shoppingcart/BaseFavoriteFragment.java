package cn.com.telsalia.transaction.shoppingcart;

import android.os.Bundle;

import cn.com.telsalia.rx.BaseLoadingRxFragment;

/**
 * Loading-state fragment with layout id 0 and empty view-setup and reload hooks, so by itself it
 * draws and reloads nothing.
 */
public class BaseFavoriteFragment extends BaseLoadingRxFragment {

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

    }

    @Override
    public void onReloadData() {

    }
}
