/*
 * Shows the user's saved shipping addresses in a pull-to-refresh list. In browse mode a tap picks
 * an address or makes it the default; in manage mode each row can be deleted or edited. The list
 * presenter loads and deletes addresses and answers through showAddressList and showDeleteAddress.
 * The default-address presenter answers through showSetDefaultResult. The toolbar listeners, the
 * adapter's convert and these callbacks all share addressList, currentMode, isCreate, isEdit and
 * isNeedRefresh. When isCreate comes from the arguments, rows failing isConformMode are dimmed,
 * and picking an address closes the screen with RESULT_OK for the host activity.
 */
package cn.com.jalmevan.takeout.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.address.contract.TakeoutAddressListContract;
import cn.com.jalmevan.takeout.address.contract.TakeoutAddressListPresenter;
import cn.com.jalmevan.takeout.address.contract.TakeoutDefaultAddressContract;
import cn.com.jalmevan.takeout.address.contract.TakeoutDefaultAddressPresenter;
import cn.com.jalmevan.takeout.address.mode.ShippingAddressBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TakeoutAddressListFragment extends BaseFragment implements
        TakeoutAddressListContract.IView,
        TakeoutDefaultAddressContract.IView {


    /**
     * Holds the rows in the order the adapter shows them, so the positions later passed to
     * showDeleteAddress and showSetDefaultResult index the same order as the screen.
     */
    private List<ShippingAddressBean> addressList = new ArrayList<>();
    private CommonAdapter commonAdapter;
    private TakeoutAddressListContract.IPresenter listPresenter;
    private RecyclerView mAddressRV;
    private TakeoutDefaultAddressContract.IPresenter defaultPresenter;
    /**
     * 0 is browse mode (choose icon, row taps set the default or return) and 1 is manage mode
     * (delete and edit icons); convert reads it on every bind, so each change must be followed by
     * notifyDataSetChanged.
     */
    private int currentMode = 0;
    private TextView mAddTV;
    /**
     * Read once from the "key-boolean" argument; when true, rows are styled by isConformMode and
     * choosing an address closes the screen with RESULT_OK.
     */
    private boolean isCreate;
    /**
     * Set after a delete or a returned edit, so that leaving by the back icon or the back key
     * reports RESULT_OK to the caller.
     */
    private boolean isNeedRefresh;
    private CstSwipeRefreshLayout refreshLayout;
    private int select = -1;
    /**
     * Copied from the "isEdit" extra of a returned form; while true, a tap on the current default
     * row is also sent to setDefaultAddress instead of only closing.
     */
    private boolean isEdit;
    /**
     * Created lazily in showDeleteDialog and reused for every later delete.
     */
    CstDialog mDeleteDialog;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onFragmentBackPressd, so the toolbar back icon and the system back
                // key give the caller the same result.
                if (isNeedRefresh) {
                    mActivity.setResult(Activity.RESULT_OK);
                }
                finishAll();
            }
        });
        setCenter("常用地址选择");
        // The right button alternates between editListener and finishListener, each installing the
        // other when clicked.
        setRight("管理", editListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isCreate = getArguments().getBoolean("key-boolean");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.takeout_fragment_address_list;
    }


    /**
     * Enters manage mode; rebinding every row shows the delete and edit icons, and the add button
     * is made invisible rather than gone, so the layout keeps its space.
     */
    View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentMode = 1;
            setRight("完成", finishListener);
            commonAdapter.notifyDataSetChanged();
            mAddTV.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Returns to browse mode, rebinds rows with the choose icon and shows the add button again.
     */
    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            currentMode = 0;
            setRight("管理", editListener);
            commonAdapter.notifyDataSetChanged();
            mAddTV.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        listPresenter = new TakeoutAddressListPresenter(this);
        defaultPresenter = new TakeoutDefaultAddressPresenter(this);
        refreshLayout = (CstSwipeRefreshLayout)findViewById(R.id.refreshL);
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // A pull reloads the list; showAddressList stops the spinner when the data arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listPresenter.getAddressList();
            }
        });
        mAddTV = (TextView) findViewById(R.id.tv_add_address);
        mAddressRV = (RecyclerView) findViewById(R.id.rv_address);
        mAddressRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // convert runs for each bound row: it fills the texts, sets icon visibility and margins
        // for currentMode, and installs the click handlers, because what a click does depends on
        // the mode at bind time.
        commonAdapter = new CommonAdapter<ShippingAddressBean>(mActivity
                , R.layout.takeout_item_address_list
                , addressList) {
            @Override
            public void convert(final ViewHolder holder, final ShippingAddressBean shippingAddressBean) {
                holder.setText(R.id.nameTV, shippingAddressBean.getAddressee());
                holder.setText(R.id.phoneTV, shippingAddressBean.getMp());
                holder.setText(R.id.addressTV, shippingAddressBean.getDetailAndBuildNormal());
                if (isCreate) {
                    if (shippingAddressBean.isConformMode()) {
                        holder.setTextColor(R.id.addressTV, Color.parseColor("#666666"));
                        holder.setTextColor(R.id.nameTV, Color.parseColor("#333333"));
                        holder.setTextColor(R.id.phoneTV, Color.parseColor("#333333"));
                        holder.setVisible(R.id.bottomV, true);
                        holder.setVisible(R.id.bottomLineV, false);
                    } else {
                        // Same colors with an 80 alpha prefix, so rows failing isConformMode
                        // appear faded, and the bottom view is swapped for a plain line.
                        holder.setTextColor(R.id.addressTV, Color.parseColor("#80666666"));
                        holder.setTextColor(R.id.nameTV, Color.parseColor("#80333333"));
                        holder.setTextColor(R.id.phoneTV, Color.parseColor("#80333333"));
                        holder.setVisible(R.id.bottomV, false);
                        holder.setVisible(R.id.bottomLineV, true);
                    }
                }
                if (currentMode == 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.addressInfoRL);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    // Narrow left margin in browse mode; manage mode widens it to make room for
                    // the delete icon.
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.q1);
                    relativeLayout.setLayoutParams(layoutParams);
                    if (isCreate) {
                        // chooseIV marks only rows whose flag is not "0"; under isCreate such a
                        // row must also pass isConformMode.
                        if (shippingAddressBean.getIsDefault().equals("0")) {
                            holder.setVisible(R.id.chooseIV, false);
                        } else {
                            if (shippingAddressBean.isConformMode()) {
                                holder.setVisible(R.id.chooseIV, true);
                            } else {
                                holder.setVisible(R.id.chooseIV, false);
                            }
                        }
                        // Under isCreate, editPerfectTV appears only on rows failing
                        // isConformMode, which is also the case where a tap opens the form instead
                        // of setting a default.
                        if (shippingAddressBean.isConformMode()) {
                            holder.setVisible(R.id.editPerfectTV, false);
                        } else {
                            holder.setVisible(R.id.editPerfectTV, true);
                        }
                    } else {
                        if (shippingAddressBean.getIsDefault().equals("0")) {
                            holder.setVisible(R.id.chooseIV, false);
                        } else {
                            holder.setVisible(R.id.chooseIV, true);
                        }
                    }
                    holder.setVisible(R.id.deleteIV, false);
                    holder.setVisible(R.id.editIV, false);
                    // The item listener belongs to the whole adapter, so every bind in browse mode
                    // replaces it with an equal one; manage mode sets it to null so row taps do
                    // nothing there.
                    setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                            // Under isCreate, a non-default row (or any row while isEdit) becomes
                            // default if it passes isConformMode, otherwise it opens the form in
                            // mode 1 filled with that row; tapping the conforming default row
                            // closes with RESULT_OK.
                            if (isCreate) {
                                ShippingAddressBean shippingAddressBean = (ShippingAddressBean) o;
                                if (shippingAddressBean.getIsDefault().equals("0") || isEdit) {
                                    if (shippingAddressBean.isConformMode()) {
                                        defaultPresenter.setDefaultAddress(shippingAddressBean.getId(), position);
                                    }else {
                                        TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 1, shippingAddressBean);
                                    }
                                } else {
                                    if (shippingAddressBean.isConformMode()) {
                                        if (isCreate) {
                                            mActivity.setResult(Activity.RESULT_OK);
                                            finishAll();
                                        }
                                    }
                                }
                            } else {
                                ShippingAddressBean shippingAddressBean = (ShippingAddressBean) o;
                                if (shippingAddressBean.getIsDefault().equals("0") || isEdit) {
                                    // The presenter answers with the same position in
                                    // showSetDefaultResult, which updates the flags.
                                    defaultPresenter.setDefaultAddress(shippingAddressBean.getId(), position);
                                } else if (isCreate) {
                                    mActivity.setResult(Activity.RESULT_OK);
                                    finishAll();
                                }
                            }
                            notifyDataSetChanged();
                        }

                        @Override
                        public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                            return false;
                        }
                    });
                } else if (currentMode == 1) {
                    RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.addressInfoRL);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    // Wider left margin leaves room for the delete icon shown in manage mode.
                    layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.q110);
                    relativeLayout.setLayoutParams(layoutParams);
                    holder.setVisible(R.id.chooseIV, false);
                    holder.setVisible(R.id.deleteIV, true);
                    holder.setVisible(R.id.editIV, true);
                    holder.setVisible(R.id.editPerfectTV, false);
                    TakeoutAddressListFragment.this.setOnClickListener(holder.getView(R.id.deleteIV), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The position is read from the holder at click time, not bind time,
                            // so it stays correct after earlier deletions have shifted rows.
                            showDeleteDialog(shippingAddressBean.getId(), holder.getAdapterPosition());
                        }
                    });
                    TakeoutAddressListFragment.this.setOnClickListener(holder.getView(R.id.editIV), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mode 1 with the row opens the form for editing, while the add button
                            // opens it in mode 0 with null.
                            TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 1, shippingAddressBean);
                        }
                    });
                    setOnItemClickListener(null);
                }
            }
        };
        mAddTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutAddressAddFragment(mActivity, 0, null);
            }
        });
        mAddressRV.setAdapter(commonAdapter);
        // First load; the rows appear when the presenter calls showAddressList.
        listPresenter.getAddressList();
    }


    /**
     * The dialog object is reused, but its listener is replaced on each call, so confirming
     * deletes the id and position from this call; the presenter reports back through
     * showDeleteAddress.
     */
    private void showDeleteDialog(final String id, final int position) {
        if (mDeleteDialog == null) {
            mDeleteDialog = new CstDialog(getActivity());
        }
        mDeleteDialog.setTitleImitateIos("是否删除该地址？", "");
        mDeleteDialog.setSure("确定");
        mDeleteDialog.setCancel("取消");
        mDeleteDialog.setCanceledOnTouchOutside(true);
        mDeleteDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mDeleteDialog.isShowing()) {
                    mDeleteDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                listPresenter.deleteAddress(id, position);
            }
        });
        mDeleteDialog.show();
    }

    @Override
    public void showAddressList(List<ShippingAddressBean> list) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Moves rows passing isConformMode ahead of the rest and keeps the received order within
        // each group: [A fails, B passes, C fails] becomes [B, A, C].
        List<ShippingAddressBean> list2 = new ArrayList<>();
        List<ShippingAddressBean> list3 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ShippingAddressBean shippingAddressBean = list.get(i);
            if (shippingAddressBean.isConformMode()) {
                list2.add(shippingAddressBean);
            } else {
                list3.add(shippingAddressBean);
            }
        }
        list2.addAll(list3);
        // addressList and the adapter get the same list object, so the position-based updates
        // below change what is shown.
        addressList = list2;
        commonAdapter.setDatas(list2);
    }

    @Override
    public void showDefaultAddress(ShippingAddressBean shippingAddressBean) {

    }

    @Override
    public void showDeleteAddress(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from List.remove before the
        // adapter is touched.
        addressList.remove(position);
        commonAdapter.setDatas(addressList);
        isNeedRefresh = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 5000 returning RESULT_OK, reload the list with the spinner shown; if the
        // intent is null, isEdit and isNeedRefresh keep their previous values.
        if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isEdit = data.getBooleanExtra("isEdit", false);
                isNeedRefresh = true;
            }
            refreshLayout.setRefreshing(true);
            // The reload always rebinds in browse mode.
            currentMode = 0;
            listPresenter.getAddressList();
        }
    }

    @Override
    public void showSetDefaultResult(int position) {
        toast("设置成功~");
        // Only the confirmed position gets "1" and every other row "0"; e.g. position 2 in a list
        // of four gives 0, 0, 1, 0, so one choose icon is shown.
        for (int i = 0; i < addressList.size(); i++) {
            if (i == position) {
                addressList.get(i).setIsDefault("1");
            } else {
                addressList.get(i).setIsDefault("0");
            }
        }
        commonAdapter.notifyDataSetChanged();
        // When picking for a caller, a successful default ends the screen with RESULT_OK.
        if (isCreate) {
            finishAllWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press after setting the result; otherwise the base
        // class decides.
        if (isNeedRefresh){
            mActivity.setResult(Activity.RESULT_OK);
            finishAll();
            return true;
        }
        return super.onFragmentBackPressd();
    }
}
