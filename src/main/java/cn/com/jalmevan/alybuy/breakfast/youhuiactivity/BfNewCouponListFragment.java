/*
 * A single-choice list of usable coupons that returns the chosen coupon's user id to the calling
 * activity. onCreate finds the item already marked as selected, and each row tap toggles that row
 * and clears whichever row was selected before, so at most one stays marked. mSelectPos tracks
 * that row and holds -1 when nothing is selected, and the OK button turns it into the result
 * before finishing.
 */
package cn.com.jalmevan.alybuy.breakfast.youhuiactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.BfFragmentNewCouponListBinding;
import cn.com.jalmevan.model.BfCouponInfo;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BfNewCouponListFragment extends BaseBindingLoadingFragment<BfFragmentNewCouponListBinding> {

    private List<BfCouponInfo> mDatas;
    /**
     * Adapter position of the current selection, or NOT_USE_COUPON when none is selected.
     */
    private int mSelectPos = -1;
    private static final int NOT_USE_COUPON = -1;



    public static BfNewCouponListFragment newInstance(List<BfCouponInfo> mCouponInfoList) {
        BfNewCouponListFragment fragment = new BfNewCouponListFragment();
        Bundle bundle = new Bundle();
        // An ArrayList is stored as is; any other List type is copied into an ArrayList.
        bundle.putParcelableArrayList("key-list", mCouponInfoList == null || mCouponInfoList instanceof ArrayList
                ? (ArrayList<? extends Parcelable>) mCouponInfoList
                : new ArrayList<BfCouponInfo>(mCouponInfoList));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.bf_fragment_new_coupon_list;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDatas = bundle.getParcelableArrayList("key-list");
            // If several coupons arrive marked as selected, the last one wins; for example, with
            // items 1 and 3 marked, mSelectPos ends at 3.
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isSeleted()) {
                    mSelectPos = i;
                }
            }
        } else {
            mDatas = Collections.emptyList();
        }
    }

    @Override
    protected void initSuccessView( Bundle savedInstanceState) {
        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rv.setAdapter(new CommonAdapter<BfCouponInfo>(mActivity, mDatas, R.layout.bf_item_new_coupon_list) {
            @Override
            public void convert(final ViewHolder holder, final BfCouponInfo bfCouponInfo) {
                holder.setText(R.id.tv_coupon, "¥" + bfCouponInfo.getAmount());
                holder.setText(R.id.tv_coupon_intro, bfCouponInfo.getName());
                holder.setText(R.id.tv_coupon_content, bfCouponInfo.getDescription());
                holder.setText(R.id.tv_coupon_validity, "有效期至：" + bfCouponInfo.getFinishedAt());
                holder.setChecked(R.id.btn_select, bfCouponInfo.isSeleted());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped item is toggled first, so the check below can tell whether
                        // the old selection is this same item.
                        bfCouponInfo.setSeleted(!bfCouponInfo.isSeleted());
                        // 清除老的选中优惠卷
                        if (NOT_USE_COUPON != mSelectPos) {
                            // Clears the old model flag only for a different item. Tapping the
                            // selected row again (say row 5 with mSelectPos 5) skips this step,
                            // and the toggle above has already turned it off.
                            if (mSelectPos >= 0 && mSelectPos < mDatas.size()
                                    && mDatas.get(mSelectPos) != bfCouponInfo) {
                                mDatas.get(mSelectPos).setSeleted(false);
                            }
                            // A visible old row is unchecked in place. An off-screen row is left
                            // to notifyItemChanged, which rebinds it later from its cleared model
                            // flag.
                            ViewHolder viewHolder = (ViewHolder) mBinding.rv.findViewHolderForAdapterPosition(mSelectPos);
                            if (viewHolder != null) {
                                viewHolder.setChecked(R.id.btn_select, false);
                            } else {
                                notifyItemChanged(mSelectPos);
                            }
                        }
                        boolean selected = bfCouponInfo.isSeleted();
                        holder.setChecked(R.id.btn_select, selected);
                        if (selected) {
                            // For example, with row 2 selected, a tap on row 5 clears row 2 and
                            // leaves mSelectPos at 5. A second tap on row 5 sets it back to
                            // NOT_USE_COUPON.
                            mSelectPos = holder.getAdapterPosition();
                        } else {
                            mSelectPos = NOT_USE_COUPON;
                        }
                    }
                });
            }
        });
        mBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the result is the string "-1"; otherwise it is the selected
                // coupon's user coupon id.
                String userCouponId = mSelectPos == NOT_USE_COUPON ? String.valueOf(mSelectPos)
                        : mDatas.get(mSelectPos).getUserCouponId();
                userCoupon(userCouponId);
            }
        });
    }

    /**
     * Sets the id as an extra on an OK result and then closes the screen through finishAll.
     */
    private void userCoupon(String userCouponId) {
        Intent intent = new Intent();
        intent.putExtra("key-fuck", userCouponId);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishAll();
    }


    @Override
    public void onReloadData() {

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }
}
