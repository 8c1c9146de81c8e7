/*
 * Shows the user's addresses in a list loaded from the server. From it the user can pick one to
 * return to the calling screen, delete one after a confirmation dialog, or open the add-address
 * screen. The argument stored in mAddressId sets the mode: when it equals ADDRESS, item taps are
 * ignored; otherwise it is also compared with address ids, which the adapter and back navigation
 * use. requestAddress fills the shared list in place, and each change to list is followed by
 * notifyDataSetChanged on the adapter that wraps it. When the list becomes empty, the list view is
 * hidden and the empty panel is shown.
 */
package cn.com.jalmevan.address;

import android.os.Parcelable;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.BaseBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends BaseLodingFragment implements View.OnClickListener {
    private TextView tvAdd;
    private AddressListAdapter addressListAdapter;
    private ListView listView;
    /**
     * Argument value that puts the screen into management mode, where tapping an item returns
     * nothing.
     */
    public static final String ADDRESS = "addressZH";
    /**
     * Handed to the adapter by reference and changed in place with clear, addAll and remove, never
     * reassigned, so the adapter always reads the same object.
     */
    private List<Address> list = new ArrayList<>();
    /**
     * Holds the string passed to getInstance and defaults to empty; it serves both as the mode
     * flag and as the id compared against each address id.
     */
    private String mAddressId = "";
    private LinearLayout mLlEmpty;
    /**
     * Created on the first delete and reused afterwards; its click listener is replaced on every
     * delete so the callback captures the current addressId.
     */
    private CstDialog mCancelDialog;


    /**
     * Stores typeFrom under the "key-string" argument, which onCreate reads back into mAddressId.
     */
    public static AddressListFragment getInstance(String typeFrom) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-string", typeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mAddressId stays empty, so taps return the tapped address.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mAddressId = arguments.getString("key-string");
        }

    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.listview);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        mLlEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        tvAdd.setOnClickListener(this);
        // The adapter must exist before requestAddress runs below, because the response callback
        // notifies it.
        addressListAdapter = new AddressListAdapter(mActivity, list);
        listView.setAdapter(addressListAdapter);
        addressListAdapter.setAddressId(mAddressId);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Outside management mode, a tap finishes with RESULT_OK and the tapped Address
                // under "key-other".
                if (!StringUtil.isEquals(mAddressId, ADDRESS)) {
                    addressListAdapter.notifyDataSetChanged();
                    Intent intent = new Intent();
                    // position indexes list directly because the adapter was built on this same
                    // list; the cast requires Address to be Parcelable.
                    intent.putExtra("key-other", (Parcelable) list.get(position));
                    finishAllWithResult(Activity.RESULT_OK, intent);
                }

            }
        });
        addressListAdapter.setmDeleteListener(new AddressListAdapter.DeleteListener() {
            @Override
            public void setDelete(final String addressId) {
                if (mCancelDialog == null) {
                    mCancelDialog = new CstDialog(getActivity());
                }
                // The sure callback below only dismisses the dialog; the cancel callback is the
                // one that sends deleteRequest.
                mCancelDialog.setSure("取消");
                mCancelDialog.setTitleImitateIos("确定删除地址吗？", "");
                mCancelDialog.setCancel("确定");
                mCancelDialog.setCanceledOnTouchOutside(false);
                mCancelDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                    @Override
                    public void onClickSure() {
                        if (mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        deleteRequest(addressId);
                    }
                });
                mCancelDialog.show();

            }
        });
        requestAddress();
    }

    /**
     * Deletes on the server, then removes the first local entry with the same id. For example,
     * deleting the only address leaves list empty, so the empty panel replaces the list.
     */
    private void deleteRequest(final String addressId) {
        RequestParem deleteAddress = RequestParemUtils.getDeleteAddress(addressId);
        mNetInterface.doRequest(deleteAddress, new TagRequestListner<BaseBean>(BaseBean.class) {
            @Override
            public boolean onSuccess(BaseBean baseBean) throws Exception {
                // Local removal happens only in the success callback, so a failed request leaves
                // the list as it was.
                for (int i = 0; i < list.size(); i++) {
                    if (StringUtil.isEquals(list.get(i).getAddressId(), addressId)) {
                        list.remove(i);
                        break;
                    }
                }
                addressListAdapter.notifyDataSetChanged();
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(baseBean);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes with the address whose id equals mAddressId; if the list is non-empty but no id
        // matches, no finish call is made here.
        if (list != null && list.size() > 0) {
            for (Address address : list) {
                if (mAddressId != null && mAddressId.equals(address.getAddressId())) {
                    Intent intent = new Intent();
                    intent.putExtra("key-other", (Parcelable) address);
                    finishAllWithResult(Activity.RESULT_OK, intent);
                }
            }
        } else {
            // With no addresses loaded, the screen closes without setting a result.
            finishAll();
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner == null) {
            return;
        }
        topBanner.setCentre(null, "地址管理", null);
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When no addresses remain, sets RESULT_OK with "key-boolean" true before
                // finishing; otherwise no result is set here.
                if (list == null || list.size() <= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("key-boolean", true);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                }
                finishFragment();
            }
        });
        topBanner.setRight(null, null, null);
    }

    /**
     * 获取地址列表
     */
    private void requestAddress() {
        // mAddressId is sent as part of the list request.
        RequestParem addressList = RequestParemUtils.getAddressList(mAddressId);
        mNetInterface.doRequest(addressList, new LodingRequestListner<Address>(Address.class) {
            @Override
            public boolean onSuccess(List<Address> address) throws Exception {
                // Replaces the whole list with the server data.
                showAddressList(address);
                return super.onSuccess(address);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Runs on every completion, success or not, so the loading state is always swapped
                // for the content layout; only error code -10005 then hides the list and shows the
                // empty panel.
                showSuccessView();
                if (e.getErrorCode() == -10005) {
                    listView.setVisibility(View.GONE);
                    mLlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tvAdd is the only view registered with this listener, so any click here comes from it.
        JumpUtils.toAddAddressActivity(mActivity);
    }

    private void showAddressList(List<Address> data) {
        // Clearing and then adding keeps the same list instance that the adapter holds.
        list.clear();
        list.addAll(data);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns anything other than RESULT_OK leaves the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // address added
            case JumpUtils.REQUEST_ADD_ADDRESS:
                // Reloads from the server and makes the list visible again, undoing any empty
                // state set earlier.
                requestAddress();
                listView.setVisibility(View.VISIBLE);
                mLlEmpty.setVisibility(View.GONE);
                break;

            // address edited or deleted
            case 130:
                // An Address under "key-other" triggers a full reload; otherwise "addressId" names
                // an entry to drop locally with no server call.
                Address address = data.getParcelableExtra("key-other");
                if (address != null) {
                    requestAddress();

                } else {
                    String addressId = data.getStringExtra("addressId");
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (StringUtil.isEquals(list.get(i).getAddressId(), addressId)) {
                                list.remove(i);
                                addressListAdapter.notifyDataSetChanged();
                                if (list.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    mLlEmpty.setVisibility(View.VISIBLE);
                                }
                                break;
                            }
                        }
                    }

                }
                break;
        }


    }

    @Override
    public void onReloadData() {
        // Retries the list load when the base class asks for a reload.
        requestAddress();
    }

    @Override
    protected String getPageName() {
        return "服务-地址管理列表";
    }
}
