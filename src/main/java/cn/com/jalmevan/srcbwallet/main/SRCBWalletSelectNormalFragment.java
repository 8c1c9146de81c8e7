/*
 * Shows a single-choice list and returns the tapped entry to the fragment that opened it. The type
 * argument picks the entries: type 0 builds three tax-residency options with codes 1, 2 and 3, and
 * any other type gives an empty list. A tap returns a bundle that holds the chosen bean and the
 * same type, and the title argument becomes the toolbar title.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.srcbwallet.model.SRCBNormalSelectBean;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;
import java.util.List;

public class SRCBWalletSelectNormalFragment extends BaseLodingFragment {
    private int type;
    private String title;

    private RecyclerView recyclerView;
    private SRCBWalletNormalSelectAdapter adapter;
    private List<SRCBNormalSelectBean> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt gives 0 when the key is absent, and 0 selects the tax-residency options.
            type = bundle.getInt("key-int");
            title = bundle.getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        setCenter(title);
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.srcbwallet_fragment_normal_select_list;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_normal);
        // The adapter is built with the initial empty list; requestTypeLsit later replaces both
        // the field and the adapter's data.
        adapter = new SRCBWalletNormalSelectAdapter(getActivity(),list);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 1,
                getActivity().getResources().getColor(R.color.app_bg)));

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<SRCBNormalSelectBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, SRCBNormalSelectBean selectBean, int position) {
                if (selectBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean",selectBean);
                    // Returns the type along with the chosen bean, so the receiver can tell which
                    // list the choice came from.
                    bundle.putInt("key-int",type);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, SRCBNormalSelectBean selectBean, int position) {
                return false;
            }
        });

        requestTypeLsit();
    }

    @Override
    public void onReloadData() {
        // Reloading rebuilds the same fixed entries locally; no request is made.
        requestTypeLsit();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    private void requestTypeLsit() {
        // A new list on each call keeps a reload from appending duplicates of the three options.
        list = new ArrayList<>();
        if (type == 0){
            list.add(new SRCBNormalSelectBean("仅为中国税收居民",1));
            list.add(new SRCBNormalSelectBean("仅为非居民",2));
            list.add(new SRCBNormalSelectBean("既是中国税收居民又是其他国家（地区）税收居民",3));
        }
        adapter.setDatas(list);
        showSuccessView();
    }
}
