/*
 * Builds a footer view holding a grid of recommended goods and fills it from a network request.
 * The constructor inflates the footer once and wires a RecommendAdapter to a shared list. loadData
 * later replaces that list's contents in place and notifies the adapter, so the same list instance
 * must stay bound to it. A header view is inflated lazily on request, and a grid click opens the
 * goods detail page for the matching item.
 */
package cn.com.jalmevan.alybuy.search;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.com.jalmevan.app.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.dao.DetailsGoodsInfoBean;
import cn.com.jalmevan.main.shopcart.RecommendAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecommHelper {
    private Activity activity;
    public View view;
    private GridViewForScrollView gridview;
    private List<DetailsGoodsInfoBean> list;
    private BaseListAdapter adapter;
    private LayoutInflater layoutInflater;
    private View headerView;

    public RecommHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    public void init() {
        // The null check turns repeated init calls into no-ops, which keeps one view, list and
        // adapter for the helper's lifetime.
        if (view == null) {
            layoutInflater = LayoutInflater.from(activity);
            // It is inflated with no parent, so the container that later adds the view supplies
            // its layout params.
            view = layoutInflater.inflate(R.layout.search_result_footer, null);
            gridview = (GridViewForScrollView) view.findViewById(R.id.recommended_gridview);
            list = new ArrayList<DetailsGoodsInfoBean>();
            adapter = new RecommendAdapter(activity, list);
            gridview.setOnItemClickListener(onItemClickListener);
            gridview.setAdapter(adapter);
        }
    }

    public View getHeaderView() {
        // This returns null if layoutInflater was never set; otherwise the header is created once
        // and then reused.
        if (headerView == null && layoutInflater != null) {
            headerView = layoutInflater.inflate(R.layout.search_result_header, null);
        }
        return headerView;
    }

    public View getView() {
        return view;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item id is used as the index into list, and any id outside 0 to size-1 is
            // ignored.
            int pos = (int) id;
            if (null != list && pos >= 0 && pos < list.size()) {
                JumpUtils.toGoodsDetailsActivity(activity, list.get(pos).getId(), "-100");
            }
        }
    };

    public void loadData() {
        RequestParem requestParem = ReqParamUtils.getRecommendGoods();
        requestParem.setIntercept(true);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<DetailsGoodsInfoBean>(DetailsGoodsInfoBean.class) {
            @Override
            public boolean onSuccess(List<DetailsGoodsInfoBean> result) throws Exception {
                // A non-empty result replaces the list contents and refreshes the grid. An empty
                // result throws NoDataException and a null result throws DataException, and both
                // leave the previously shown items in place.
                if (result != null && !result.isEmpty()) {
                    list.clear();
                    list.addAll(result);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                } else {
                    if (result != null && result.isEmpty()) {
                        throw new NoDataException();
                    } else {
                        throw new DataException();
                    }
                }
            }

            @Override
            public void onEnd(ResultMessage result) {
            }

            @Override
            public void onStart() {
                super.onStart();
            }


        });
    }

}
