/*
 * Lists the shops of one grab group and lets the user open one shop's orders, or all shops' orders
 * at once. getInstance puts the group id, group name and pick-up flag into the arguments, and
 * onCreate reads them back before the views are built. loadShopList fetches the shops, keeps a
 * copy for the receive-all button, rebuilds the adapter and shows or hides the button row. It runs
 * on reload, when isAutoLoad is set while the views are built, and after an OK result for
 * STAR_SETTING_ORDER.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.ShopBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseLodingFragment {
    private RecyclerView recyclerView;
    private boolean isAutoLoad;
    /**
     * A value of 1 shows the help text; the flag is also sent with the shop list request and
     * passed to each shop's order screen.
     */
    private int isPickUp;
    private int snatchGroupId;
    private String groupName;
    /**
     * Copy of the last loaded shops, read by the receive-all click handler. It starts empty, so a
     * click before any load shows the empty toast.
     */
    private List<ShopBean> shopBeanList = new ArrayList<>();
    private LinearLayout receiveALlLayout;
    private TextView tvReceiveALL;
    private TextView tvHelp;

    /**
     * The argument keys used here must match the ones onCreate reads.
     */
    public static ShopListFragment getInstance(int snatchGroupId, String groupName, int isPickUp) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", snatchGroupId);
        bundle.putString("key-string", groupName);
        bundle.putInt("key-other", isPickUp);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the group id and pick-up flag stay 0 and the group name stays null.
        if (getArguments() != null) {
            snatchGroupId = getArguments().getInt("key-int");
            groupName = getArguments().getString("key-string");
            isPickUp = getArguments().getInt("key-other");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.shop_list_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        tvHelp = findViewById(R.id.tvHelp);
        tvReceiveALL = findViewById(R.id.tvReceiveAll);
        receiveALlLayout = findViewById(R.id.layout_receive_all);
        if (isPickUp == 1) {
            tvHelp.setVisibility(View.VISIBLE);
        } else {
            tvHelp.setVisibility(View.GONE);
        }

        if (isAutoLoad) {
            loadShopList();
        }
        // Collects the id of each non-null shop. The second empty check catches a list that holds
        // only nulls: for example [null] passes the first check but yields no ids.
        tvReceiveALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoNullUtils.isEmptyOrNull(shopBeanList)) {
                    AlyToast.show("暂无订单可收取");
                    return;
                }
                ArrayList<String> strings = new ArrayList<>();
                for (ShopBean shopBean : shopBeanList) {
                    if (shopBean != null) {
                        strings.add(shopBean.getShopId() + "");
                    }
                }
                if (NoNullUtils.isEmptyOrNull(strings)) {
                    AlyToast.show("暂无订单可收取");
                    return;
                }
                JumpUtils.toCollectOrderListMutiFragment(mActivity, strings, groupName);
            }
        });
    }


    @Override
    public void onReloadData() {
        loadShopList();
    }

    private void loadShopList() {
        RequestParem parem = ReqParamUtils.shopList(snatchGroupId, isPickUp);
        // Uses IonNetInterface directly, and the listener is built without a request tag.
        IonNetInterface.get().doRequest(parem, new RequestListner<ShopBean>(ShopBean.class) {
            @Override
            public boolean onSuccess(List<ShopBean> shopBeen) throws Exception {
                // Clearing first keeps the copy equal to the latest reply; a null reply leaves it
                // empty.
                shopBeanList.clear();
                if (shopBeen != null) {
                    shopBeanList.addAll(shopBeen);
                }
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the reply list itself, not shopBeanList, and a new adapter
                // replaces the old one on every load.
                final CommonAdapter shopAdapter = new CommonAdapter<ShopBean>(mActivity, R.layout.item_shop, shopBeen) {
                    @Override
                    public void convert(ViewHolder viewHolder, final ShopBean shopBean) {
                        viewHolder.getConvertView().setBackgroundColor(getResources().getColor(R.color.gray_f6f6f6));
                        viewHolder.setText(R.id.tvName, shopBean.getShopName());
                        String s = "";
                        s = shopBean.getOrderNum() + "";
                        // Counts above 99 show as "99+", so 150 gives "99+" and 42 gives "42"; a
                        // count of 0 hides the badge.
                        if (shopBean.getOrderNum() > 99) {
                            s = "99+";
                        }
                        viewHolder.setText(R.id.tvNum, s);
                        viewHolder.setVisible(R.id.tvNum, shopBean.getOrderNum() != 0);
                        setOnClickListener(viewHolder.getView(R.id.layout), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtils.toCollectOrderListFragment(mActivity, 1, shopBean.getShopId(), shopBean.getShopName(), isPickUp);
                            }
                        });
                    }
                };
                recyclerView.setAdapter(shopAdapter);

                // The receive-all row is shown only when the reply holds at least one shop.
                if (NoNullUtils.isEmptyOrNull(shopBeen)) {
                    receiveALlLayout.setVisibility(View.GONE);
                } else {
                    receiveALlLayout.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(shopBeen);
            }
            // Shows the success layout whether or not the request worked. Error code -10005 also
            // hides the help text and the list.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (resultMessage.getErrorCode() == -10005) {
                    NoNullUtils.setVisible(tvHelp, false);
                    NoNullUtils.setVisible(recyclerView, false);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case JumpUtils.STAR_SETTING_ORDER:
                loadShopList();
                break;
            default:
                break;
        }
    }
}
