/*
 * A picker for a gift item of a daily promotion. It reads the promotion from the "key-other"
 * argument and lists its gift goods, allowing at most one selection at a time. The selected item
 * is pushed into the screen's data binding so the layout can show it. Submit returns the promotion
 * date and the selected item, or null when nothing is chosen, as an OK result. The back arrow
 * leaves through onBackPressed and sets no result here.
 */
package cn.com.jalmevan.alybuy.breakfast.youhuiactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.DailyGiftActivityInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.databinding.BfFragmentYhListBinding;

import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingAdapter;
import com.mcxtzhang.commonadapter.databinding.rv.BaseBindingVH;

import java.util.ArrayList;
import java.util.List;

public class BfYhListFragment extends BaseLodingFragment {


    /**
     * The same list objects owned by mSourceData; the selection flags are changed directly on
     * them.
     */
    private List<ActivityGiftGoodsBean> mDatas;
    private BfFragmentYhListBinding mBinding;
    private DailyGiftActivityInfoBean mSourceData;
    /**
     * Mirror of the item whose selected flag is set, or null when none is set; the layout binding
     * is given this value.
     */
    private ActivityGiftGoodsBean mSelectedData;


    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "优惠活动", null);
            topBanner.setRight(null, null, null);
        }
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // If the arguments hold no promotion, mDatas stays unset, unlike the case with no
        // arguments at all.
        if (bundle != null) {
            mSourceData = bundle.getParcelable("key-other");
            if (mSourceData != null) {
                mDatas = mSourceData.getGiftGoodsList();
            }
        } else {
            mDatas = new ArrayList<>();
        }
    }

    @Override
    protected View getSuccessLayoutByView( FrameLayout scuccessRootView) {
        // initSuccessView uses mBinding, so it must be inflated here before that method runs.
        mBinding = BfFragmentYhListBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView( Bundle savedInstanceState) {

        mBinding.rv.setLayoutManager(new LinearLayoutManager(mActivity));

        mBinding.rv.setAdapter(new BaseBindingAdapter(mActivity, mDatas, R.layout.bf_item_db_yh_ac_list) {
            @Override
            public void onBindViewHolder(final BaseBindingVH holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityGiftGoodsBean activityGiftGoodsBean = BfYhListFragment.this.mDatas.get(holder.getAdapterPosition());
                        // Tapping the selected item deselects it and clears the binding. Tapping
                        // any other item first clears every flag, so at most one item ends up
                        // selected.
                        if (activityGiftGoodsBean.isSelected()) {
                            activityGiftGoodsBean.setSelected(false);
                            mSelectedData = null;
                            mBinding.setData(mSelectedData);
                        } else {
                            for (ActivityGiftGoodsBean data : BfYhListFragment.this.mDatas) {
                                data.setSelected(false);
                            }
                            activityGiftGoodsBean.setSelected(true);
                            mSelectedData = activityGiftGoodsBean;
                            mBinding.setData(mSelectedData);
                        }

                    }
                });
            }
        });

        // Picks up an item marked as selected before the screen opened; if several are marked, the
        // last one is used.
        for (ActivityGiftGoodsBean activityGiftGoodsBean : mDatas) {
            if (activityGiftGoodsBean.isSelected()) {
                mSelectedData = activityGiftGoodsBean;
            }
        }
        mBinding.setData(mSelectedData);
        mBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is found again from the flags instead of mSelectedData, so the
                // result matches the list state when submit is pressed.
                ActivityGiftGoodsBean _mSelectedData = null;
                for (ActivityGiftGoodsBean giftGoodsBean : mDatas) {
                    if (giftGoodsBean.isSelected()) {
                        _mSelectedData = giftGoodsBean;
                    }
                }
                Intent intent = new Intent();
                // The date comes from the promotion read in onCreate, or is null when no promotion
                // was given.
                intent.putExtra("key-string", mSourceData != null ? mSourceData.getDate() : null);
                intent.putExtra("key-other", _mSelectedData);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finishAll();
            }
        });

    }


    @Override
    public void onReloadData() {
    }


    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "早餐-下单-选择优惠活动列表";
    }


    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

}
