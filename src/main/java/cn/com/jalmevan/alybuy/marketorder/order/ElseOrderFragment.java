/*
 * Lists extra order entries fetched from the server and sends taps on them to other order screens.
 * initSuccessView binds the ListView, sets the tap handler and starts loadOrders. The reply fills
 * the adapter, and once rows are bound it also becomes the list that the tap handler reads. Only
 * entries whose pointTo is "1" navigate: target "10" opens the seckill order list and target "11"
 * opens the exchange list. Any other value does nothing.
 */
package cn.com.jalmevan.alybuy.marketorder.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.OtherOrderBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

/**
 * 其他订单
 *
 */
public class ElseOrderFragment extends BaseLodingFragment {


    private ListView mListView;
    /**
     * Assigned inside the adapter's convert, so it holds the latest reply once at least one row
     * has been drawn.
     */
    private List<OtherOrderBean> mOtherOrderBeanList;

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenter("其他订单");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.else_order_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the ListView and indexes into the same list the adapter
                // was built from.
                if (mOtherOrderBeanList.get(position).getPointTo().equals("1")) {
                    if (mOtherOrderBeanList.get(position).getTarget().equals("10")) {
                        JumpUtils.toSeckillOrderList(mActivity);
                    } else if (mOtherOrderBeanList.get(position).getTarget().equals("11")) {
                        JumpUtils.toExchangeListActivity(getActivity());
                    }
                }
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // Uses the fragment's mNetInterface, and the listener's list overload of onSuccess
        // receives the parsed entries.
        mNetInterface.doRequest(RequestParemUtils.getElseOrder(), new BaseFragment.LodingRequestListner<OtherOrderBean>(OtherOrderBean.class) {
            @Override
            public boolean onSuccess(final List<OtherOrderBean> otherOrderBeanList) throws Exception {
                mListView.setAdapter(
                        new CommonAdapter<OtherOrderBean>(getActivity(), otherOrderBeanList,
                                R.layout.item_elseorder_fragment) {
                            @Override
                            public void convert(ViewHolder holder, OtherOrderBean otherOrderBean, int position) {
                                // Reassigning on every row bind keeps the tap handler's list in
                                // step with the list this adapter shows.
                                mOtherOrderBeanList = otherOrderBeanList;
                                holder.setText(R.id.tv_content, otherOrderBean.getTitle());
                                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img_logo), otherOrderBean.getImg());
                            }
                        });
                return super.onSuccess(otherOrderBeanList);
            }
        });
    }

    @Override
    public void onReloadData() {
        // This is the reload hook. It reruns the same request and installs a new adapter with the
        // reply.
        loadOrders();
    }
}
