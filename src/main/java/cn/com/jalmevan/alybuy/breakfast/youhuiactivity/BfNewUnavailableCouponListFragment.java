/*
 * A read-only list of coupons that cannot be used, taken from the "key-list" argument. Each row
 * shows the amount, name, description and expiry date, plus the tips text giving the reason. Rows
 * have no click handling and no selection state, so nothing is sent back to the caller.
 */
package cn.com.jalmevan.alybuy.breakfast.youhuiactivity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.UnavaliableCouponBean;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.BfFragmentNewUnavailableCouponListBinding;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BfNewUnavailableCouponListFragment extends BaseBindingLoadingFragment<BfFragmentNewUnavailableCouponListBinding> {

    private List<UnavaliableCouponBean> mDatas;

    public static BfNewUnavailableCouponListFragment newInstance(List<UnavaliableCouponBean> mUnavaliableCouponBeanList) {
        BfNewUnavailableCouponListFragment fragment = new BfNewUnavailableCouponListFragment();
        Bundle bundle = new Bundle();
        // An ArrayList is stored as is; any other List type is copied into an ArrayList.
        bundle.putParcelableArrayList("key-list", mUnavaliableCouponBeanList == null || mUnavaliableCouponBeanList instanceof ArrayList
                ? (ArrayList<? extends Parcelable>) mUnavaliableCouponBeanList
                : new ArrayList<UnavaliableCouponBean>(mUnavaliableCouponBeanList));
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getBindingLayoutId() {
        return R.layout.bf_fragment_new_unavailable_coupon_list;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The list is handed to the adapter exactly as it is stored in the arguments; nothing
            // here filters or sorts it.
            mDatas = bundle.getParcelableArrayList("key-list");
        } else {
            mDatas = Collections.emptyList();
        }
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(new CommonAdapter<UnavaliableCouponBean>(mActivity, mDatas, R.layout.bf_item_new_unavailable_coupon_list) {
            @Override
            public void convert(ViewHolder holder, final UnavaliableCouponBean bfCouponInfo) {
                holder.setText(R.id.tv_coupon, "¥" + bfCouponInfo.getAmount());
                holder.setText(R.id.tv_coupon_intro, bfCouponInfo.getName());
                holder.setText(R.id.tv_coupon_content, bfCouponInfo.getDescription());
                holder.setText(R.id.tv_coupon_validity, "有效期至：" + bfCouponInfo.getFinishedAt());
                // The tips text fills the reason field, which only rows in this list have.
                holder.setText(R.id.tvReason, bfCouponInfo.getTips());
            }
        });
    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    public void onReloadData() {

    }




}
