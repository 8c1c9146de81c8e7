/*
 * Lets the user pick who can see a post from up to four rows, each standing for an index 0 to 3.
 * The starting index and a selectType come from the fragment arguments; a positive selectType
 * hides the last two rows. Tapping a row other than the current one stores its index, puts it in a
 * bundle under "key-int" and closes through finishAllWithResult. The data is local, so
 * requestTypeList and onReloadData just highlight the current row and show the success view.
 */
package cn.com.jalmevan.community.newVersion.base.release;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.utils.NoNullUtils;

public class ReleasePostPravicySelectFragment extends BaseLodingFragment {

    private TextView mAllSchoolTV;

    private TextView mMySchoolTV;

    private TextView mFriendFansTV;

    private TextView mMySelfTV;

    /**
     * Read from the incoming "key-int"; used only to decide whether the friends and self rows are
     * shown.
     */
    private int selectType;

    /**
     * The selected row; it decides the highlight and is the value returned.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys read as 0, so without arguments the first row is selected and all four
            // rows show.
            selectType = getArguments().getInt("key-int");
            index = getArguments().getInt("key-id");
        }

    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back returns no result, so the caller keeps its earlier choice.
                getActivity().onBackPressed();
            }
        });
        setCenter("谁可以看");


    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.bbs_fragment_relase_parivacy_select;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mAllSchoolTV = (TextView) findViewById(R.id.tv_all_school);
        mMySchoolTV = (TextView) findViewById(R.id.tv_my_school);
        mFriendFansTV = (TextView) findViewById(R.id.tv_friend_and_fans);
        mMySelfTV = (TextView) findViewById(R.id.tv_self);


        mAllSchoolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row that is already selected does nothing and the screen stays open;
                // only a change closes it with a result.
                if (index != 0) {
                    index = 0;
                    backWithData(index);
                }
            }
        });
        mMySchoolTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index != 1) {
                    index = 1;
                    backWithData(index);
                }
            }
        });
        mFriendFansTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index != 2) {
                    index = 2;
                    backWithData(index);
                }
            }
        });
        mMySelfTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index != 3) {
                    index = 3;
                    backWithData(index);
                }
            }
        });

        // With the two rows hidden only indices 0 and 1 can be tapped, though a passed-in index of
        // 2 or 3 would still be set in index and highlighted, even on a hidden row.
        if (selectType > 0) {
            NoNullUtils.setVisible(mFriendFansTV, false);
            NoNullUtils.setVisible(mMySelfTV, false);
        }

        // Runs after the listeners are set, so the first draw already shows the index taken from
        // the arguments.
        requestTypeList();


    }

    @Override
    public void onReloadData() {
        // Reloading only redraws the highlight, since no request is made.
        requestTypeList();

    }

    private void requestTypeList() {
        setData();
        showSuccessView();

    }

    // 高亮当前选中的可见范围
    private void setData() {

        // Each case colors one row yellow with a check mark and resets the other three; an index
        // outside 0 to 3 changes nothing, so the layout's default look stays.
        switch (index) {
            case 0:
                mAllSchoolTV.setTextColor(Color.parseColor("#FEDA00"));
                mMySchoolTV.setTextColor(Color.parseColor("#333333"));
                mFriendFansTV.setTextColor(Color.parseColor("#333333"));
                mMySelfTV.setTextColor(Color.parseColor("#333333"));

                NoNullUtils.setTextViewDrawableRight(mActivity, mAllSchoolTV, R.drawable.ayc_yellow_checked);
                NoNullUtils.removeTextViewDrawable(mMySchoolTV);
                NoNullUtils.removeTextViewDrawable(mFriendFansTV);
                NoNullUtils.removeTextViewDrawable(mMySelfTV);
                break;
            case 1:
                mMySchoolTV.setTextColor(Color.parseColor("#FEDA00"));
                mAllSchoolTV.setTextColor(Color.parseColor("#333333"));
                mFriendFansTV.setTextColor(Color.parseColor("#333333"));
                mMySelfTV.setTextColor(Color.parseColor("#333333"));
                NoNullUtils.setTextViewDrawableRight(mActivity, mMySchoolTV, R.drawable.ayc_yellow_checked);
                NoNullUtils.removeTextViewDrawable(mAllSchoolTV);
                NoNullUtils.removeTextViewDrawable(mFriendFansTV);
                NoNullUtils.removeTextViewDrawable(mMySelfTV);
                break;
            case 2:
                mFriendFansTV.setTextColor(Color.parseColor("#FEDA00"));
                mAllSchoolTV.setTextColor(Color.parseColor("#333333"));
                mMySchoolTV.setTextColor(Color.parseColor("#333333"));
                mMySelfTV.setTextColor(Color.parseColor("#333333"));
                NoNullUtils.setTextViewDrawableRight(mActivity, mFriendFansTV, R.drawable.ayc_yellow_checked);
                NoNullUtils.removeTextViewDrawable(mMySchoolTV);
                NoNullUtils.removeTextViewDrawable(mAllSchoolTV);
                NoNullUtils.removeTextViewDrawable(mMySelfTV);
                break;

            case 3:
                mMySelfTV.setTextColor(Color.parseColor("#FEDA00"));
                mMySchoolTV.setTextColor(Color.parseColor("#333333"));
                mFriendFansTV.setTextColor(Color.parseColor("#333333"));
                mAllSchoolTV.setTextColor(Color.parseColor("#333333"));
                NoNullUtils.setTextViewDrawableRight(mActivity, mMySelfTV, R.drawable.ayc_yellow_checked);
                NoNullUtils.removeTextViewDrawable(mMySchoolTV);
                NoNullUtils.removeTextViewDrawable(mFriendFansTV);
                NoNullUtils.removeTextViewDrawable(mAllSchoolTV);
                break;
        }
    }

    private void backWithData(int index) {
        Bundle bundle = new Bundle();
        // The result uses the key name that carried selectType in, but holds the chosen index.
        bundle.putInt("key-int", index);
        finishAllWithResult(bundle);
    }

}
