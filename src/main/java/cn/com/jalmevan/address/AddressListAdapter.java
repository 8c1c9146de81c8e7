/*
 * Binds Address items to swipeable rows that show name, sex, phone, full address, a default tag
 * and a selection marker. The marked row is the one whose id matches the id set through
 * setAddressId. Each row's edit button opens the edit screen for its address. Its delete action
 * reports the address id to the DeleteListener that the adapter's owner supplies through
 * setmDeleteListener.
 */
package cn.com.jalmevan.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.CstSwipLayout;

import java.util.List;

public class AddressListAdapter extends BaseListAdapter<Address> {

	/**
	 * Id of the address that bindData marks as selected.
	 */
	private String addressId="";

	private DeleteListener mDeleteListener;

	public AddressListAdapter(Context context, List<Address> list) {
		super(context, list);
	}
	@Override
	protected BaseViewHolder getViewHolder() {
		return new AddressViewHolder();
	}

	@Override
	protected void setItem(BaseViewHolder baseViewHolder, int i) {
		if (baseViewHolder==null || getItem(i)==null){
			return;
		}
		AddressViewHolder viewHolder= (AddressViewHolder) baseViewHolder;
		viewHolder.bindData(getItem(i));
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}
	@Override
	protected int getItemLayoutId() {
		return 0;
	}
	private class AddressViewHolder extends BaseViewHolder {

		TextView tvName, tvSex, tvPhone, tvAddress, tvDefault, tvDelete;

		CstSwipLayout cstSwipLayout;

		ImageButton ibEdit;

		View viewSelect;
		@Override
		public View getView() {
			if (view==null && context!=null){
				view=mInflater.inflate(R.layout.item_address_list, null);
			}
			return view;
		}

		@Override
		public View getView(ViewGroup viewGroup) {
			if (view==null && context!=null){
				view=mInflater.inflate(R.layout.item_address_list, viewGroup,false);
			}
			return view;
		}

		public CstSwipLayout getCstSwipLayout() {
			if (isNeedNew(cstSwipLayout)){
				cstSwipLayout = (CstSwipLayout) findViewById(R.id.root);
			}
			return cstSwipLayout;
		}

		public TextView getTvName() {
			if (isNeedNew(tvName)){
				tvName = (TextView) findViewById(R.id.tv_name);
			}
			return tvName;
		}

		public TextView getTvSex() {
			if (isNeedNew(tvSex)){
				tvSex = (TextView) findViewById(R.id.tv_sex);
			}
			return tvSex;
		}

		public TextView getTvPhone() {
			if (isNeedNew(tvPhone)){
				tvPhone = (TextView) findViewById(R.id.tv_phone);
			}
			return tvPhone;
		}

		public TextView getTvAddress() {
			if (isNeedNew(tvAddress)){
				tvAddress = (TextView) findViewById(R.id.tv_address);
			}
			return tvAddress;
		}

		public TextView getTvDefault() {
			if (isNeedNew(tvDefault)){
				tvDefault = (TextView) findViewById(R.id.tv_default);
			}
			return tvDefault;
		}

		public TextView getTvDelete() {
			if (isNeedNew(tvDelete)){
				tvDelete = (TextView) findViewById(R.id.tv_delete);
			}
			return tvDelete;
		}

		public ImageButton getIbEdit() {
			if (isNeedNew(ibEdit)){
				ibEdit = (ImageButton) findViewById(R.id.img_edit);
			}
			return ibEdit;
		}

		public View getViewSelect() {
			if (isNeedNew(viewSelect)){
				viewSelect = findViewById(R.id.view_select);
			}
			return viewSelect;
		}

		/**
		 * Runs on every bind, recycled rows included. So each view's state is set in both
		 * branches, and the listeners are replaced to capture the current address.
		 */
		void bindData(final Address address){
			if (address==null){
				return;
			}
			setTextView(getTvName(), address.getName());
			setTextView(getTvSex(), address.getCstSex());
			setTextView(getTvPhone(), address.getMobile());
			// Empty or null parts are dropped. For example, school "A", an empty building, floor
			// "3F" and address "301" give "A3F301".
			setTextView(getTvAddress(), (TextUtils.isEmpty(address.getSchoolName()) ? "" : address.getSchoolName())
					+ (TextUtils.isEmpty(address.getBuildName()) ? "" : address.getBuildName())
					+ (TextUtils.isEmpty(address.getFloorName()) ? "" : address.getFloorName())
					+ (TextUtils.isEmpty(address.getAddress()) ? "" : address.getAddress()) );
			// Resets the swipe layout to closed, so a recycled row starts from the closed state.
			getCstSwipLayout().close();

			getIbEdit().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The context is cast to Activity, so the adapter must be built with an
					// Activity context.
					JumpUtils.toEditAddressActivity((Activity) context, address);
				}
			});
			getTvDelete().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// With no listener set, a delete tap does nothing.
					if(mDeleteListener!=null){
						mDeleteListener.setDelete(address.getAddressId());
					}
				}
			});

			if (StringUtil.isEquals(address.getIsDefault(), "1")) {
				getTvDefault().setVisibility(View.VISIBLE);

			} else {
				getTvDefault().setVisibility(View.GONE);
			}

			// For example, with the adapter id set to "12", only the row whose id is "12" shows
			// the marker. INVISIBLE keeps the marker's space, so unmarked rows lay out like the
			// marked one.
			if (StringUtil.isEquals(getAddressId(), address.getAddressId())) {
				getViewSelect().setVisibility(View.VISIBLE);
			} else {
				getViewSelect().setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setmDeleteListener(DeleteListener mDeleteListener) {
		this.mDeleteListener = mDeleteListener;
	}

	/**
	 * Callback for delete taps; it receives the id of the row's address.
	 */
	public interface DeleteListener{
		void setDelete(String id);
	}
}
