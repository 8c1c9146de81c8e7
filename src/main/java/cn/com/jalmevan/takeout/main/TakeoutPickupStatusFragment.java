/*
 * Lists an order's pick-up progress entries as a vertical timeline. The order bean arrives under
 * "key-bean". Each PickupGross row shows its message, name and time, and the first row gets the
 * selected icon. Connector lines are hidden above the first row and below the last.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;

public class TakeoutPickupStatusFragment extends BaseFragment {


    private ListView listview;
    private TakeoutOrderDetailBean mTakeoutOrderDetailBean;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("自提单详情");
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishAll();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTakeoutOrderDetailBean = (TakeoutOrderDetailBean) getArguments().getSerializable("key-bean");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.takeout_pickup_status_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        listview = (ListView) findViewById(R.id.listview);


        // When the bean or its process list is null, no adapter is set and the list stays empty.
        if (mTakeoutOrderDetailBean != null && mTakeoutOrderDetailBean.getPickupProcess() != null) {
            listview.setAdapter(new CommonAdapter<TakeoutOrderDetailBean.PickupGross>(mActivity, mTakeoutOrderDetailBean.getPickupProcess(), R.layout.item_pickup_status) {
                @Override
                public void convert(ViewHolder holder, TakeoutOrderDetailBean.PickupGross pickupGross, int position) {

                    // Rows are recycled, so the background is set again on every bind.
                    holder.getConvertView().setBackgroundColor(Color.WHITE);

                    // With three entries, row 0 hides its upper line, row 2 hides its lower line
                    // and row 1 shows both; a single entry hides both and appears as a lone dot.
                    holder.getView(R.id.line_up).setVisibility(holder.getPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
                    holder.getView(R.id.line_down).setVisibility(holder.getPosition() == mDatas.size() - 1 ? View.INVISIBLE : View.VISIBLE);

                    // Only position 0 gets the selected icon; every other row gets the unselected
                    // one.
                    holder.setImageResource(R.id.iv_item_state, holder.getPosition() == 0 ? R.drawable.icon_status_select : R.drawable.icon_status_unselect);

                    holder.setText(R.id.tvStatus, pickupGross.getMessage());
                    holder.setText(R.id.tvName, pickupGross.getName());
                    holder.setText(R.id.tvTime, pickupGross.getTime());

                }

            });
        }
    }
}
