/*
 * Test screen for a pull-to-refresh list of web pages: initView seeds thirty entries from four
 * demo page addresses straight into the inherited list and shows them, since auto-loading is off.
 * The base fragment takes its adapter, linear layout, H5Data response class and request parameters
 * from the overrides here.
 */
package cn.com.jalmevan.usercenter.h5test;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class Html5TestFragment extends BasePullRecyclerViewFragment<H5Data, String> {
    private String[] demos={
            "http://buy.shop.example/demo/demo1.html",
            "http://buy.shop.example/demo/demo2.html",
            "http://buy.shop.example/demo/demo3.html",
            "http://buy.shop.example/demo/demo4.html",

    };
    @Override
    public BaseRecyclerViewAdapter<String> getAdapter() {
        return new Html5TestAdapter(getActivity(),list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcUserFeed(null);
    }

    @Override
    public Class<H5Data> getDataClass() {
        return H5Data.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<String> getOnItemClickListener() {
        return null;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void onSuccess(H5Data data) {
        super.onSuccess(data);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This local list shadows the inherited field; its items are appended to that field below.
        List<String> list =new ArrayList<>();
        for (int i = 0; i <30 ; i++) {
            // Cycles the four pages by index modulo four, e.g. i = 5 and i = 29 both pick the
            // second page.
            list.add(demos[i%4]);
        }
        this.list.addAll(list);
        // Switches the base fragment to its success state before telling the adapter the data
        // changed.
        showSucess();
        notifyDataSetChanged();
    }


}
