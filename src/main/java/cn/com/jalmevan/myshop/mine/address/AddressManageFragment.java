/*
 * Shows the user's addresses in a pull-to-refresh list, either to manage them or, when isChoose is
 * set, to pick one. refresh() loads the list; in choose mode with delivery info, that info is sent
 * along and each row shows whether it can be delivered, while the edit icon is hidden whenever
 * that info is present. Edits open the address editor through JumpUtils, and onActivityResult
 * reloads the list after a successful edit and notes when the address chosen before may have
 * changed. Every exit goes through onFragmentBackPressed, which builds the result from the picked
 * row or the earlier choice.
 */
package cn.com.jalmevan.myshop.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.mine.bean.AddressBean;
import cn.com.jalmevan.myshop.mine.bean.DelieveryInfoBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.NetworkConfig;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;

import java.util.List;

public class AddressManageFragment extends BasePullFragment {

    private RecyclerView mAddressRV;
    private CommonAdapter<AddressBean> mAdapter;
    private TextView addBottomTV;
    /**
     * Read from the "isChoose" argument; it switches the title, the row taps and the delivery
     * badge.
     */
    private boolean isChoose = false;
    /**
     * addressId is the row picked in this visit (0 if none); oldAddressId is the address chosen
     * before this screen was opened.
     */
    private Long addressId = 0L,oldAddressId=0L;
    /**
     * Bean of the row picked here; it stays null when no row was tapped.
     */
    private AddressBean mAddressBean;
    /**
     * Set after a successful edit or delete returns a positive id while in choose mode with an
     * earlier choice.
     */
    private boolean isOldAddressChange = false;
    /**
     * Delivery check info passed in; when null or empty the list behaves as in manage mode.
     */
    private List<DelieveryInfoBean> delieveryInfoBeans;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isChoose = bundle.getBoolean("isChoose", false);
        delieveryInfoBeans = (List<DelieveryInfoBean>) bundle.getSerializable("delivery_check_info");
        oldAddressId = bundle.getLong("addressId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myshop_layout_address_manage;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top bar's back button goes through the same method as the system back key,
                // so both return the same result.
                onFragmentBackPressed();
            }
        });
        if (isChoose) {
            topBar.setCenterTextStr("选择地址");
        } else {
            topBar.setCenterTextStr("地址管理");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mAddressRV = (RecyclerView) findViewById(R.id.recyclerView);
        addBottomTV = (TextView) findViewById(R.id.tv_add_address);
        mAddressRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mAddressRV.setAdapter(mAdapter = new CommonAdapter<AddressBean>(mActivity) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_address_manage;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, AddressBean s) {
                holder.setText(R.id.tv_name, s.getAddressee());
                holder.setText(R.id.tv_name_phone, s.getPhone());
                holder.setText(R.id.tv_detail, s.getFullAddress());
                // The delivery badge appears only in choose mode with non-empty delivery info; its
                // colour and text come from the row's isDelivery().
                if(isChoose && !NoNullUtils.isEmptyOrNull(delieveryInfoBeans)){
                    NoNullUtils.setVisible(holder.getView(R.id.tv_can_express), true);
                    if(s.isDelivery()) {
                        NoNullUtils.setBackground(holder.getView(R.id.tv_can_express), R.drawable.myshop_bg_99d6d3_radius_23);
                        NoNullUtils.setText((TextView) holder.getView(R.id.tv_can_express), "可配送");
                    }else{
                        NoNullUtils.setBackground(holder.getView(R.id.tv_can_express), R.drawable.myshop_bg_f93a2f_radius_23);
                        NoNullUtils.setText((TextView) holder.getView(R.id.tv_can_express), "暂不配送");
                    }
                }else{
                    NoNullUtils.setVisible(holder.getView(R.id.tv_can_express), false);
                }
                holder.setVisible(R.id.tv_default, s.isDefault());
                if(!NoNullUtils.isEmpty(s.getTypeStr())){
                    holder.setVisible(R.id.tv_type, true);
                    holder.setText(R.id.tv_type,  s.getTypeStr());
                }else {
                    holder.setVisible(R.id.tv_type, false);
                }
                // The edit icon depends only on the delivery info, not on isChoose: it shows only
                // when that list is null or empty.
                if(NoNullUtils.isEmptyOrNull(delieveryInfoBeans)){
                    holder.setVisible(R.id.iv_edit,  true);
                }else{
                    holder.setVisible(R.id.iv_edit, false);
                }

                //编辑
                holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor with this row's bean.
                        JumpUtils.toAddressEditFragment(mActivity, s);
                    }
                });

                //选择
                holder.setOnItemClickListener(position, s, new CommonViewHolder.OnItemClickListener<AddressBean>() {
                    @Override
                    public void onItemClick(int position, AddressBean o) {
                        // In manage mode row taps do nothing; in choose mode the tap records the
                        // row and leaves at once with it as the result.
                        if(isChoose){
                            mAddressBean = o;
                            addressId = o.getId();
                            onFragmentBackPressed();
                        }
                    }
                });
            }

        });
        //no_data
        View view = hintView.setNoDataViewById(R.layout.myshop_view_address_no_data);
        // The empty-list view has its own add button, which is why the bottom add button is hidden
        // when there is no data.
        TextView addNewAddressTV = (TextView) view.findViewById(R.id.tv_new_address);
        addNewAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null, so no existing bean is handed to the editor.
                JumpUtils.toAddressEditFragment(mActivity, null);
            }
        });

        addBottomTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAddressEditFragment(mActivity, null);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_layout_common_recyclerview;
    }

    @Override
    protected void refresh() {
        requestData();
    }
    private void requestData(){
        // Delivery info is sent only in choose mode with a non-empty list; otherwise null is sent.
        RetrofitUtils.getPhpMerchantService().getAddressList(MyShopCoreConstant.loginTokenSecret,
                isChoose&&!NoNullUtils.isEmptyOrNull(delieveryInfoBeans) ? delieveryInfoBeans: null)
                .compose(toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<AddressBean>>(AddressManageFragment.this) {
                    @Override
                    public void onNext(List<AddressBean> addressBeans) {
                        // Any successful load shows the bottom add button again, even after an
                        // earlier no-data error hid it.
                        NoNullUtils.setVisible(addBottomTV, true);
                        mAdapter.setList(addressBeans);
                    }

                    @Override
                    public void onException(ResultException e) {
                        super.onException(e);
                        // Only the no-data error hides the bottom button; other errors clear the
                        // list but leave it showing.
                        if(e.getCode() == NetworkConfig.ERROR_NO_DATA){
                            NoNullUtils.setVisible(addBottomTV, false);
                        }
                        mAdapter.setList(null);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是从选择地址管理页进入编辑页，保存成功后，刷新地址管理页。
        if(requestCode == 200 && resultCode == Activity.RESULT_OK){
            if(isChoose && oldAddressId > 0){
                // The editor returns a positive addressId only after saving or deleting an address
                // that already had an id.
                if(data != null && data.getLongExtra("addressId",0) > 0){
                    isOldAddressChange = true;
                }
            }
            refresh();
        }
    }

    @Override
    public boolean onFragmentBackPressed() {
        //如果是从选择地址页进入选择地址管理页的，在删除或者编辑了非addressId的地址后，再返回，将addressId传过去，选择该地址。
        if(isChoose && isOldAddressChange){
            Bundle bundle = new Bundle();
            bundle.putLong("addressId", oldAddressId);
            bundle.putParcelable("addressBean", mAddressBean);
            finishAllWithResult(bundle);
        }
        // A picked row returns its id and bean; with nothing picked the screen closes without a
        // result.
        if(addressId > 0){
            Bundle bundle = new Bundle();
            bundle.putLong("addressId", addressId);
            bundle.putParcelable("addressBean", mAddressBean);
            finishAllWithResult(bundle);
        }else{
            finishAll();
        }
        // Always reports the back press as handled.
        return true;
    }
}
