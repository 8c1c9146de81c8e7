/*
 * Lists extra order entries fetched from the server and routes taps to other order screens.
 * loadOrders requests the list and installs a new adapter, and onReloadData repeats it. The list
 * the click handler reads is stored from inside the adapter's convert, so it is set only once a
 * row has been bound. A tap on an entry with pointTo "1" and target "10" opens the seckill order
 * list, and target "11" opens the exchange list; any other entry does nothing.
 */
package cn.com.jalmevan.usercenter.marketorder.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.model.user.OtherOrderBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.List;

public class ElseOrderFragment extends BaseLodingFragment {
    private ListView mListView;
    /**
     * Assigned in the adapter's convert, not in onSuccess, so it is null until the first row
     * binds.
     */
    private List<OtherOrderBean> mOtherOrderBeanList;

    @Override
    public void initToolBar() {

        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                // Only entries whose pointTo is "1" navigate; the target then picks the screen.
                if (mOtherOrderBeanList.get(position).getPointTo().equals("1"))
                {
                    if (mOtherOrderBeanList.get(position).getTarget().equals("10"))
                    {
                        JumpUtils.toSeckillOrderList(mActivity);
                    }else if (mOtherOrderBeanList.get(position).getTarget().equals("11"))
                    {
                        JumpUtils.toExchangeListActivity(getActivity());
                    }
                }
            }
        });
        loadOrders();
    }

    private void loadOrders() {

        RequestParem param = RequestParemUtils.getElseOrder();
        mNetInterface.doRequest(param, new LodingRequestListner<OtherOrderBean>(OtherOrderBean.class) {
            @Override
            public boolean onSuccess(final List<OtherOrderBean> otherOrderBeanList) throws Exception {
                // Each load installs a fresh adapter, replacing the previous list.
                mListView.setAdapter(new CommonAdapter<OtherOrderBean>(getActivity(),otherOrderBeanList,R.layout.item_elseorder_fragment) {
                    @Override
                    public void convert(ViewHolder holder, OtherOrderBean otherOrderBean, int position) {
                        // This runs for every bound row, each time setting the same list the
                        // callback received.
                        mOtherOrderBeanList=otherOrderBeanList;
                        holder.setText(R.id.tv_content,otherOrderBean.getTitle());
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.img_logo),otherOrderBean.getImg());
                    }
                });
                return super.onSuccess(otherOrderBeanList);
            }
        });
    }

    @Override
    public void onReloadData() {
        loadOrders();
    }
}
