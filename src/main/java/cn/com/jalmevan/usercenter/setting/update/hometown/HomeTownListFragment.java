/*
 * Shows one page of the hometown picker. It reads its page index and parent id from its arguments,
 * asks a HomeTownListPresenter to load the matching list, and shows the items or a loading,
 * no-network or empty state. Row taps go up to the host listener together with this page's index.
 * The host can mark a row selected, or switch the page to a new parent id, which clears the list
 * and loads again through the presenter.
 */
package cn.com.jalmevan.usercenter.setting.update.hometown;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.usercenter.model.city.CityResultBean;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class HomeTownListFragment extends BaseFragment implements HomeTownListContract.IView<CityResultBean>, OnRecyclerViewItemClickListener<CityResultBean>, CstLoadView.OnReloadListener {

    private RecyclerView recyclerView;
    private HomeTownListAdapter adapter;
    private HomeTownListContract.IPresenter presenter;
    private int page;
    /**
     * Set by the host when it creates the page; taps are dropped while it is null.
     */
    private HomeTownItemClickListener homeTownItemClickListener;
    private String parentId;
    private CstLoadView loadView;

    public void setHomeTownItemClickListener(HomeTownItemClickListener homeTownItemClickListener) {
        this.homeTownItemClickListener = homeTownItemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_hometown_list_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments the page keeps index 0 and a null parent id.
        if (bundle != null) {
            page = bundle.getInt("key-int");
            parentId = bundle.getString("key-id");
        }
        recyclerView = (RecyclerView) findViewById(R.id.uc_hometown_list_recylerview);
        loadView = (CstLoadView) findViewById(R.id.uc_hometown_list_loadview);
        if (loadView != null) {
            loadView.setOnReLoadListener(this);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter = new HomeTownListAdapter(getActivity(), null));
            adapter.setOnItemClickListener(this);
        }
        (presenter = new HomeTownListPresenter(this)).onLoadData(page, parentId);
    }

    @Override
    public void showLoadView(boolean isLoading, boolean isNoNet, boolean isNone) {
        if (loadView != null) {
            loadView.setVisible(isLoading, isNoNet, isNone);
        }
    }

    @Override
    public void setList(List<CityResultBean> list) {
        if (adapter != null) {
            adapter.setList(list);
        }
    }

    @Override
    public void cleanData() {
        setList(null);
    }

    /**
     * @param position 选中第position项
     */
    public void resetSelected(int position) {
        if (adapter != null) {
            List<CityResultBean> list = adapter.getData();
            if (list != null) {
                int size = list.size();
                // A position at or past the list size changes nothing, a negative one clears every
                // flag, and null spacer items are skipped. Example: with 3 items, resetSelected(1)
                // selects item 1 and clears items 0 and 2, while resetSelected(3) does nothing.
                if (size > position) {
                    for (int i = 0; i < size; i++) {
                        CityResultBean bean = list.get(i);
                        if (bean != null) {
                            if (i == position) {
                                bean.setSelected(true);
                            } else {
                                bean.setSelected(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(int position, CityResultBean bean) {
        if (homeTownItemClickListener != null) {
            homeTownItemClickListener.onClick(page, position, bean);
        }

    }

    @Override
    public void reLoad() {
        if (presenter != null) {
            // Reloads with the current page and parentId, which changeParentId may have replaced
            // since the page was created.
            presenter.onLoadData(page, parentId);
        }
    }

    public void changeParentId(int page, String id) {
        if (presenter != null) {
            // Clears the old rows before the presenter is asked for the new parent, so the
            // previous parent's items are not left on screen.
            setList(null);
            this.page = page;
            this.parentId = id;
            presenter.changeParentId(page, id);
        }
    }

}
