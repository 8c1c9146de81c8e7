/*
 * Shows a pull-to-refresh, load-more list of gift award records for one shop, with 奖品记录 as the
 * toolbar title. The shop id and category id come from the fragment arguments, and getRequestParem
 * passes them to the request builder. The base class uses getDataClass and getAdapter to turn the
 * response into rows. Each row shows the award name, time and message, plus an action button whose
 * label and target depend on the record's status. When request 6008 returns RESULT_OK, the
 * fragment re-runs the pull-down load.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.takeout.shop.model.ShopGiftRecordBean;
import cn.com.jalmevan.takeout.shop.model.ShopGiftRecordListData;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class TakeoutShopSignGiftRecordListFragment extends BasePullRecyclerViewFragment<ShopGiftRecordListData, ShopGiftRecordBean> {

    /**
     * Read from the "key-string" argument; together with shopCatId it is the only input to the
     * list request.
     */
    private String shopId;
    private String shopCatId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments both ids stay null, and getRequestParem hands those nulls to the
        // request builder.
        if (bundle != null) {
            shopId = bundle.getString("key-string");
            shopCatId = bundle.getString("key-source");
        }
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
    public void initToolBar() {
        super.initToolBar();

        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        setCenter("奖品记录");
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getJalmevanShopGiftList(shopId, shopCatId);
    }

    @Override
    public Class<ShopGiftRecordListData> getDataClass() {
        return ShopGiftRecordListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<ShopGiftRecordBean> getAdapter() {
        // Every row reports view type 0, so getViewHolder always builds a GiftRecordViewHolder
        // from the gift record item layout.
        return new BaseRecyclerViewAdapter<ShopGiftRecordBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<ShopGiftRecordBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new GiftRecordViewHolder(context, mInflater.inflate(R.layout.takeout_item_shop_gift_record_list, parent, false));
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopGiftRecordBean> getOnItemClickListener() {
        // Rows have no whole-row click handler; the per-row action button bound in
        // GiftRecordViewHolder is the only tap target.
        return null;
    }

    private class GiftRecordViewHolder extends cn.com.jalmevan.base.adapter.recyclerview.ViewHolder {

        public GiftRecordViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindData(final int position, Object o) {
            final ShopGiftRecordBean bean = (ShopGiftRecordBean) o;
            setText(R.id.tv_title, bean.getAwardName());
            setText(R.id.tv_time, bean.getCreateAt());
            setText(R.id.tv_reason, bean.getMsg());

            if (bean.getStatus() == 2) {
                setVisible(R.id.tv_btn_action, true);
                setText(R.id.tv_btn_action, "查看收件地址");
            } else if (bean.getStatus() == 1) {
                setVisible(R.id.tv_btn_action, true);
                setText(R.id.tv_btn_action, "填写收件地址");
            } else {
                setVisible(R.id.tv_btn_action, false);
            }

            // The listener is attached for every status, but for a hidden button (status neither 1
            // nor 2) neither branch runs, so a tap does nothing. The bean used is the one captured
            // when this row was last bound.
            setOnClickListener(R.id.tv_btn_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1 opens the address form for editing, 0 for viewing
                    if (bean.getStatus() == 1) {
                        TakeoutJumpUtils.toTakeoutShopGiftAddressEditFragment(getActivity(), 1, bean);

                    } else if (bean.getStatus() == 2) {
                        TakeoutJumpUtils.toTakeoutShopGiftAddressEditFragment(getActivity(), 0, bean);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair RESULT_OK and request code 6008 starts onAutoPullDownReal. Any other
        // result is handled only by the superclass call above.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6008) {
                onAutoPullDownReal();
            }
        }
    }
}
