/*
 * Supplies the category row's layout and creates a BuyCategoryHolder for it, handing each holder
 * the presenter given to the constructor and this view model as the holder's last-data source.
 */
package cn.com.jalmevan.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.LastData;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.model.suppermarket.CatergoryBean;

import java.util.List;

public class BuyCategoryVm extends ViewModle<List<CatergoryBean>> {

    private LayoutInflater inflater;
    private SuperMarketPresenter superMarketPresenter;

    public BuyCategoryVm(SuperMarketPresenter superMarketPresenter) {
        this.superMarketPresenter=superMarketPresenter;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.buy_category_vm;
    }

    @Override
    public BaseViewHolder<List<CatergoryBean>> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new BuyCategoryHolder(inflater, parent, getLayoutId(viewType),this, superMarketPresenter);
    }

    @Override
    public LastData<List<CatergoryBean>> getLastData(int position) {
        // No last data is kept for any position.
        return null;
    }
}
