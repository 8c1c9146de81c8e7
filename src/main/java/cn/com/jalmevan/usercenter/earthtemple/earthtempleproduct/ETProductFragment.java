/*
 * Builds the product management screen: a SortHeadView on top and an ETProductListFragment swapped
 * into R.id.fragment whenever the filter or sort changes. Two fields drive the list, mType for the
 * selling status and mSortId for the order; both go to each new list fragment and to the search
 * screen opened from the toolbar. Header choices other than 1 map to a sort id and reload the
 * list, while choice 1 toggles a popup of status radio buttons whose selection sets mType,
 * relabels the header and reloads.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.SortHeadView;

public class ETProductFragment extends BaseFragment {


    private SortHeadView mSortHeadView;

    private RadioButton mRbAll, mRbSelling, mRbUnSell;

    private RadioGroup mRadioGroup;

    private PopupWindow mTypePop;

    /**
     * Sort code sent with the list request; set by getSortId from the header choice, 0 by default.
     */
    private int mSortId = 0;

    /**
     * Status filter sent with the list request: the popup sets 3 for its all button, 1 for
     * selling, 2 for not selling; starts at 1 to match the default label.
     */
    private int mType = 1;

    /**
     * Header label for the current status, taken from the chosen radio button's text.
     */
    private String type = "在售中";

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "商品管理", null);
            topBanner.setRight(R.drawable.icon_black_search, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    turnNextFragment(ETProductSearchFragment.getInstance(mType, mSortId));
                }
            });
        }
    }

    public static ETProductFragment getInstance() {

        return new ETProductFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.et_product_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mSortHeadView = findViewById(R.id.sortheadview);

        // The first list shows before the header callback is wired, using the default type 1 and
        // sort 0.
        showList();

        mSortHeadView.setmCalllBackListener(new SortHeadView.SortCalllBackListener() {
            @Override
            public void callBack(int classid) {
                // Choice 1 is the status dropdown; every other choice is a sort option.
                if (classid != 1) {
                    getSortId(classid);
                    showList();
                } else {
                    View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_et_product_type, null);
                    // The PopupWindow is created on the first tap only and then reused, so the
                    // isShowing check below toggles a single window.
                    if (mTypePop == null) {
                        mTypePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    mRadioGroup = popView.findViewById(R.id.rg);
                    mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Each branch records the numeric type and button text, then
                            // showListAgagin reloads the list and closes the popup.
                            if (checkedId == R.id.rb_all) {
                                mType = 3;
                                type = mRbAll.getText().toString();
                                showListAgagin();
                            } else if (checkedId == R.id.rb_selling) {
                                mType = 1;
                                type = mRbSelling.getText().toString();
                                showListAgagin();
                            } else if (checkedId == R.id.rb_unsell) {
                                mType = 2;
                                type = mRbUnSell.getText().toString();
                                showListAgagin();
                            }
                        }
                    });
                    mRbAll = popView.findViewById(R.id.rb_all);
                    mRbSelling = popView.findViewById(R.id.rb_selling);
                    mRbUnSell = popView.findViewById(R.id.rb_unsell);

                    // A tap on the popup's background dismisses it and resets the header to state
                    // 0 with the current label.
                    popView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTypePop.dismiss();
                            mSortHeadView.setSelectTextType(0, type);
                        }
                    });

                    // Toggle: a second tap on choice 1 closes the popup; otherwise the header is
                    // marked with state 1 and the popup opens beneath it.
                    if (mTypePop.isShowing()) {
                        mTypePop.dismiss();
                        mSortHeadView.setSelectTextType(0, type);
                    } else {
                        mSortHeadView.setSelectTextType(1, type);
                        mTypePop.showAsDropDown(mSortHeadView);
                    }
                }
            }
        });
    }

    private void showList() {
        // Replaces rather than refreshes: each call creates a new list fragment with an empty
        // search key, so its request uses the current mType and mSortId. commitAllowingStateLoss
        // lets this run even after the state is saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment, ETProductListFragment.getInstance(mType, mSortId, "")).commitAllowingStateLoss();
    }

    /**
     * Maps header choice ids to sort codes: 2 gives 0, 3 gives 2, 4 gives 4, 30 gives 1, 40 gives
     * 3; any other id leaves mSortId unchanged.
     */
    private void getSortId(int classId) {
        switch (classId) {
            case 2:
                mSortId = 0;
                break;
            case 3:
                mSortId = 2;
                break;
            case 4:
                mSortId = 4;
                break;
            case 30:
                mSortId = 1;
                break;
            case 40:
                mSortId = 3;
                break;
        }
    }

    /**
     * Reloads with the new mType first, then closes the popup and resets the header to state 0
     * with the new label.
     */
    private void showListAgagin() {
        showList();
        mTypePop.dismiss();
        mSortHeadView.setSelectTextType(0, type);
    }

    @Override
    protected String getPageName() {
        return "土地庙-商品管理";
    }
}
