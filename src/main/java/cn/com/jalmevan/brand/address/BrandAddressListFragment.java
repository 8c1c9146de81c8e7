/*
 * Shows the user's brand shipping addresses from the server and lets them delete one, make one the
 * default, add a new one or pick one to return to the caller. requestAddress fills the shared
 * list, which the adapter renders. Delete and set-default actions come from the adapter, pass
 * through a confirm dialog and run a network request, then reload or patch that list. The address
 * id passed in through getInstance goes to the adapter and is later compared against deletions,
 * which decides whether leaving the screen reports a change. Results from the add and edit screens
 * arrive in onActivityResult and refresh or trim the list.
 */
package cn.com.jalmevan.brand.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看全部收货地址和管理
 */

public class BrandAddressListFragment extends BaseLodingFragment implements View.OnClickListener {

    /**
     * Given to the adapter at construction and only ever mutated in place (clear, addAll, remove,
     * never reassigned), with notifyDataSetChanged after each change so the rows follow it.
     */
    private List<BrandAddress> list = new ArrayList<>();
    private ListView listView;
    //添加地址按钮
    private TextView tvAdd;
    private BandAddressListAdapter addressListAdapter;
    private LinearLayout mLlEmpty;
    /**
     * One dialog is reused for both the delete and set-default prompts; each prompt installs a
     * fresh click listener, so the action that runs is the one from the most recent prompt.
     */
    private CstDialog mCancelDialog;
    //判断页面跳转过来还是编辑跳转过来
    private String mAddressId = "";
    //判断是否删除地址
    private boolean isAddressDeleted = false;

    /**
     * Stores the id under "key-string" for onCreate to read back; a null or empty id leaves
     * mAddressId at its default "".
     */
    public static BrandAddressListFragment getInstance(String addressId) {
        BrandAddressListFragment f = new BrandAddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", addressId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Only a non-empty value replaces the default "", so later checks can rely on mAddressId
        // being non-null.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("key-string"))) {
            mAddressId = bundle.getString("key-string");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_brand_address_lists;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listview);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvAdd.setOnClickListener(this);
        addressListAdapter = new BandAddressListAdapter(mActivity, list);
        listView.setAdapter(addressListAdapter);
        // The adapter gets the id before any rows exist; the requestAddress call at the end of
        // this method loads them.
        addressListAdapter.setAddressId(mAddressId);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                addressListAdapter.notifyDataSetChanged();
                Intent data = new Intent();
                // The tapped address goes back to the caller under "key-other"; the cast needs
                // BrandAddress to be Parcelable at runtime, or it throws ClassCastException.
                data.putExtra("key-other", (Parcelable) list.get(position));
                finishAllWithResult(Activity.RESULT_OK, data);
            }
        });
        addressListAdapter.setDeleteAndSetDefaultListener(new BandAddressListAdapter.
                DeleteAndSetDefaultListener() {
            @Override
            public void setDelete(final String addressId) {
                if (mCancelDialog == null) {
                    mCancelDialog = new CstDialog(getActivity());
                }
                //确定和取消是反的
                mCancelDialog.setSure("取消");
                mCancelDialog.setTitleImitateIos("确定删除地址吗？", "");
                mCancelDialog.setCancel("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                // The button labelled 取消 reaches onClickSure and only dismisses; the one labelled
                // 确定 reaches onClickCancel, which sends the delete.
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    public void onClickSure() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                            return;
                        }
                    }

                    public void onClickCancel() {
                        //删除地址
                        deleteRequest(addressId);
                    }
                });
                mCancelDialog.show();
            }

            @Override
            public void setDefault(final BrandAddress address) {
                if (mCancelDialog == null) {
                    mCancelDialog = new CstDialog(getActivity());
                }
                //确定和取消是反的
                mCancelDialog.setSure("取消");
                mCancelDialog.setTitleImitateIos("确定设为默认地址吗？", "");
                mCancelDialog.setCancel("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                // Same swapped wiring as the delete prompt: only onClickCancel sends the
                // set-default request.
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    public void onClickSure() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                            return;
                        }
                    }

                    public void onClickCancel() {
                        //设为默认地址
                        SetDefaultRequest(address);
                    }
                });
                mCancelDialog.show();
            }
        });
        requestAddress();
    }

    /**
     * Deletes by id and, on success, reloads the whole list rather than removing the row locally;
     * onEnd shows the server message on failure or a success toast otherwise.
     */
    private void deleteRequest(final String addressId) {
        RequestParem requestParem = BrandRequestParemUtils.getDeleteBrandAddress(addressId);
        mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                // Example: opened with id "7", deleting "7" sets the flag so onBackPressed reports
                // a change, while deleting "8" does not.
                if (mAddressId != null && mAddressId.equals(addressId)) {
                    isAddressDeleted = true;
                }
                requestAddress();
                return super.onSuccess(baseBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                } else {
                    AlyToast.show("操作成功");
                }
            }
        });
    }

    /**
     * The address is marked default before the update request is built, so the request carries the
     * flag; a null address sends nothing.
     */
    private void SetDefaultRequest(final BrandAddress address) {
        if (address != null) {
            address.setDefault(true);
            RequestParem requestParem = BrandRequestParemUtils.getBrandAddressUpdate(address);
            mNetInterface.doRequest(requestParem, new LdingDialogRequestListner<BaseBean>(
                    BaseBean.class) {
                @Override
                public boolean onSuccess(BaseBean baseBean) throws Exception {
                    // Instead of reloading, the local list is patched: entries whose id matches
                    // become default and every other entry is cleared, so the matching address is
                    // the only default shown.
                    for (BrandAddress ba : list) {
                        if (StringUtil.isEquals(ba.getAddressId(), address.getAddressId())) {
                            ba.setDefault(true);
                        } else {
                            ba.setDefault(false);
                        }
                    }
                    addressListAdapter.notifyDataSetChanged();
                    return super.onSuccess(baseBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    if (!e.isSuccess()) {
                        AlyToast.show(e.getMessage());
                    } else {
                        AlyToast.show("操作成功");
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with "key-boolean" true when the opening address was deleted, or when
        // the screen was opened without an id and holds at least one address; e.g. opened with ""
        // and two addresses loaded reports true, while opened with "7" and nothing deleted just
        // calls finishAll.
        if (isAddressDeleted || (TextUtils.isEmpty(mAddressId) && list.size() > 0)) {
            Intent intent = new Intent();
            intent.putExtra("key-boolean", true);
            finishAllWithResult(Activity.RESULT_OK, intent);
        } else finishAll();
    }

    @Override
    public void initToolBar() {
        // With a null topBanner no toolbar is set up; the back icon goes through onBackPressed so
        // it yields the same result as system back.
        if (topBanner != null) {
            topBanner.setCentre(null, "地址管理", null);
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            topBanner.setRight(null, null, null);
        }
    }

    /**
     * Fetches the full list: success replaces the list contents, and onEnd always switches to the
     * success view. The -10005 code empties the list and swaps the ListView for the empty layout;
     * other failures only toast.
     */
    private void requestAddress() {
        RequestParem requestParem = BrandRequestParemUtils.getBrandAddressList();
        mNetInterface.doRequest(requestParem, new LodingRequestListner<BrandAddress>
                (BrandAddress.class) {
            @Override
            public boolean onSuccess(List<BrandAddress> addresses) throws Exception {
                showAddressList(addresses);
                return super.onSuccess(addresses);
            }

            @Override
            public void onEnd(ResultMessage e) {
                showSuccessView();
                if (e.getErrorCode() == -10005) { //没有数据
                    list.clear();
                    addressListAdapter.notifyDataSetChanged();
                    listView.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                } else if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加地址
            case R.id.tv_add:
                JumpUtils.toBrandAddAddressActivity(mActivity);
                break;
        }
    }

    /**
     * Clears before adding, so repeated reloads never duplicate rows.
     */
    private void showAddressList(List<BrandAddress> addresses) {
        list.clear();
        list.addAll(addresses);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // After an add, the list is reloaded and the ListView shown again, undoing the
                // empty state requestAddress sets when there were no addresses.
                case JumpUtils.REQUEST_ADD_ADDRESS:
                    requestAddress();
                    listView.setVisibility(View.VISIBLE);
                    mLlEmpty.setVisibility(View.GONE);
                    break;
                // For request code 130, a returned address under "key-other" triggers a full
                // reload; without one, the "addressId" extra names an address to drop, and only
                // the first matching row is removed locally.
                case 130:
                    BrandAddress editAddress = data.getParcelableExtra("key-other");
                    if (editAddress != null) {
                        requestAddress();
                    } else {
                        String addressId = data.getStringExtra("addressId");
                        for (int i = 0; i < list.size(); i++) {
                            if (StringUtil.isEquals(list.get(i).getAddressId(), addressId)) {
                                list.remove(i);
                                addressListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Once the last row is gone, the empty layout replaces the list.
                        if (list == null || list.size() == 0) {
                            listView.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onReloadData() {
        // A retry from the loading layer repeats the list request.
        requestAddress();
    }

}
