/*
 * Shows a list of brand shipping addresses, one swipeable row per BrandAddress, and sends row
 * actions outward. Each row's holder inflates its own layout and looks up its child views lazily.
 * On every bind it fills in recipient, phone and full address, and marks both the default entry
 * and the entry whose id equals addressId. Tapping edit opens the edit screen directly, while
 * delete and set-default go to the registered DeleteAndSetDefaultListener. The owner must
 * therefore register a listener, and must call setAddressId before rows are bound for the
 * selection marker to be right.
 */
package cn.com.jalmevan.brand.address;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.brand.model.BrandAddress;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstSwipLayout;

import java.util.List;

/**
 * 地址列表的adapter
 */

public class BandAddressListAdapter extends BaseListAdapter<BrandAddress> {

    /**
     * Id of the currently selected address; it starts empty, so no row shows the selection marker
     * until setAddressId is called.
     */
    private String addressId = "";
    /**
     * Receives delete and set-default taps; while it is null those taps do nothing.
     */
    private DeleteAndSetDefaultListener deleteAndSetDefaultListener;


    public BandAddressListAdapter(Context context, List<BrandAddress> items) {
        super(context, items);
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new AddressViewHolder();
    }

    /**
     * Binds only when both the holder and the item at this position exist, so a null entry leaves
     * the row as it was.
     */
    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        if (holder != null && getItem(position) != null) {
            ((AddressViewHolder) holder).bindData(getItem(position));
        }
    }

    /**
     * Holds one row's views; each getter finds its child view once and keeps it, looking it up
     * again only when isNeedNew says so.
     */
    private class AddressViewHolder extends BaseViewHolder {

        @Override
        public View getView() {
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_brand_address_lists, null);

            }
            return view;
        }

        @Override
        public View getView(ViewGroup parent) {
            // Inflating against the parent without attaching it lets the row take the list's
            // layout params.
            if(view == null && context != null){
                view = mInflater.inflate(R.layout.item_brand_address_lists,parent,false);
            }
            return view;
        }

        CstSwipLayout cstSwipLayout;
        TextView tvName;//收货人
        TextView tvSetDefault;
        TextView tvPhone;
        TextView tvAddress; //收货地址
        TextView tvDefault; //是否为默认地址
        ImageView ivDelete; //删除地址
        ImageButton ibEdit;
        View viewSelect;


        public CstSwipLayout getCstSwipLayout() {
            if (isNeedNew(cstSwipLayout)) {
                cstSwipLayout = (CstSwipLayout) findViewById(R.id.root);
            }
            return cstSwipLayout;
        }

        public TextView getTvName() {
            if (isNeedNew(tvName)) {
                tvName = (TextView) findViewById(R.id.tv_name);
            }
            return tvName;
        }

        public TextView getTvSetDefault() {
            if (isNeedNew(tvSetDefault)) {
                tvSetDefault = (TextView) findViewById(R.id.tv_set_default);
            }
            return tvSetDefault;
        }

        public TextView getTvPhone() {
            if (isNeedNew(tvPhone)) {
                tvPhone = (TextView) findViewById(R.id.tv_phone);
            }
            return tvPhone;
        }

        public TextView getTvAddress() {
            if (isNeedNew(tvAddress)) {
                tvAddress = (TextView) findViewById(R.id.tv_address);
            }
            return tvAddress;
        }

        public TextView getTvDefault() {
            if (isNeedNew(tvDefault)) {
                tvDefault = (TextView) findViewById(R.id.tv_default);
            }
            return tvDefault;
        }

        public ImageView getIvDelete() {
            if (isNeedNew(ivDelete)) {
                ivDelete = (ImageView) findViewById(R.id.iv_delete);
            }
            return ivDelete;
        }

        public ImageButton getIbEdit() {
            if (isNeedNew(ibEdit)) {
                ibEdit = (ImageButton) findViewById(R.id.img_edit);
            }
            return ibEdit;
        }

        public View getViewSelect() {
            if (isNeedNew(viewSelect)) {
                viewSelect = findViewById(R.id.view_select);
            }
            return viewSelect;
        }


        /**
         * Reapplies every field and listener on each bind, since a reused row would otherwise keep
         * the previous address.
         */
        void bindData(final BrandAddress address) {
            if (address != null) {
                setTextView(getTvName(), address.getRecipientName());
                setTextView(getTvPhone(), address.getRecipientPhone());
                // The four parts are joined without separators, e.g. province A, city B, county C
                // and detail D show as ABCD.
                setTextView(getTvAddress(), address.getProvinceName() + address.getCityName() + address.getCountyName() + address.getAddressDetail());
                // Closes any swipe left open on a reused row, so a fresh address does not appear
                // with its delete action already exposed.
                getCstSwipLayout().close();
                getIbEdit().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Casts context to Activity, so the adapter must be built with an Activity
                        // context.
                        JumpUtils.toBrandEditAddressActivity((Activity) context, address);
                    }
                });

                getIvDelete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteAndSetDefaultListener != null) {
                            // Passes only the id for delete, but the whole address for set-default
                            // below.
                            deleteAndSetDefaultListener.setDelete(address.getAddressId());
                        }
                    }
                });
                getTvSetDefault().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteAndSetDefaultListener != null) {
                            deleteAndSetDefaultListener.setDefault(address);
                        }
                    }
                });
                // The default tag uses GONE so it takes no space, while the selection marker below
                // uses INVISIBLE so the row's layout stays fixed.
                if (address.isDefault()) {
                    getTvDefault().setVisibility(View.VISIBLE);
                } else {
                    getTvDefault().setVisibility(View.GONE);
                }
                if (StringUtil.isEquals(getAddressId(),address.getAddressId())){
                    getViewSelect().setVisibility(View.VISIBLE);
                }else {
                    getViewSelect().setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * 标记选中的地址
     */
    public String getAddressId() {
        return addressId;
    }

    /**
     * Only rows bound after this call reflect the new id.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setDeleteAndSetDefaultListener(DeleteAndSetDefaultListener mDeleteListener) {
        this.deleteAndSetDefaultListener = mDeleteListener;
    }

    public interface DeleteAndSetDefaultListener {
        void setDelete(String addressId);

        void setDefault(BrandAddress address);
    }
}
