/*
 * Shows a titled single-choice list of BuildBean items passed in through the arguments, and
 * returns the tapped item to the previous fragment. onCreate reads the title and the items, and
 * initToolBar shows the title. initSuccessView builds the RecyclerView with
 * TakeoutNormalSelectAdapter and shows the list at once, without a loading state, since
 * firstShowLoding returns false. Nothing is fetched from elsewhere.
 */
package cn.com.jalmevan.takeout.address;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.takeout.address.mode.BuildBean;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.ArrayList;

public class TakeoutSelectNormalFragment extends BaseLodingFragment {


    private String title;
    private RecyclerView recyclerView;
    private TakeoutNormalSelectAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Title comes from "key-string" and the items from "key-source", replacing the empty
            // default list.
            title = bundle.getString("key-string");
            list = bundle.getParcelableArrayList("key-source");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is delegated to the activity, so it behaves like the system back key.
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
    protected boolean firstShowLoding() {
        return false;
    }

    /**
     * Starts empty so initSuccessView still has a list to hand the adapter when no arguments were
     * given.
     */
    private ArrayList<BuildBean> list = new ArrayList<>();


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.rv_select_normal);
        adapter = new TakeoutNormalSelectAdapter(getActivity(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), 1, 1, getActivity()
                .getResources().getColor(R.color.app_bg)));


        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BuildBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BuildBean data, int position) {
                // A tapped item is returned under "key-bean" through finishFragmentWithResult; a
                // null item leaves the screen open.
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key-bean", data);
                    finishFragmentWithResult(bundle);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BuildBean data, int position) {
                return false;
            }
        });
        requestTypeLsit();
    }

    @Override
    public void onReloadData() {
        requestTypeLsit();
    }

    /**
     * Hands the argument list to the adapter and switches to the success view, so onReloadData
     * only redisplays the same items.
     */
    private void requestTypeLsit() {
        adapter.setDatas(list);
        showSuccessView();
    }
}
