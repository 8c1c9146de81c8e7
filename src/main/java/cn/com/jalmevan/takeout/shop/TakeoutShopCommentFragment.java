/*
 * Shows one shop's comments in a paged list whose header holds the score summary, four rank links
 * and a sort switch. The base class builds each request from getRequestParem (shopId plus
 * sortType) and hands results to onSuccess and onLoadOver, which fill the header and the empty
 * state. isAutoLoad returns false, so loading begins from refreshByRoot or from a sort change.
 * Like and follow taps in the adapter go to the presenter after a login check. The presenter
 * answers through upResult and followUserResult, which change the bean at that list position and
 * redraw only that row.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.takeout.main.bean.TakeoutCommentDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCommentBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCommentListData;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyContract;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyPresenter;
import cn.com.jalmevan.takeout.main.widget.scrollablelayout.ScrollableHelper;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public class TakeoutShopCommentFragment extends BasePullRecyclerViewFragment<TakeoutShopCommentListData, TakeoutShopCommentBean> implements
        ScrollableHelper.ScrollableContainer, TakeoutCommentReplyContract.IView{
    /**
     * Read from the "key-id" argument in onCreate; sent with every list request and every rank
     * jump.
     */
    private int shopId;
    private TextView mScoreTV, mScoreTasteTV, mScorePackTV, mPercentDeliveryTV, mRecentListTV, mCommentCountTV, mSortTypeTV;
    private RatingBar mRattingBar;
    private RadioGroup mSortTypeRG;
    private View mHeaderView;
    private TextView mTuhaoBangTV, mChihuoBangTV, mLaokeBangTV;
    private LinearLayout mNoDadaLayout, mRankListLayout;
    /**
     * Sort order sent with the list request: 1 for the hot-sort button, 2 for any other checked
     * button; starts at 1.
     */
    private int sortType = 1;
    /**
     * Last quality score shown; when a load reports no positive score, the header keeps this
     * value.
     */
    private Float shopScore = 5.0f;
    TakeoutCommentReplyContract.IPresenter presenter;
    private TakeoutShopCommentAdapter mAdapter;

    /**
     * Only this factory stores "key-id", and onCreate reads that argument without a null check, so
     * the fragment must be built here.
     */
    public static TakeoutShopCommentFragment newInstace(int id) {
        TakeoutShopCommentFragment fragment = new TakeoutShopCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shopId = getArguments().getInt("key-id");

        presenter = new TakeoutCommentReplyPresenter(this);
    }

    public void refreshByRoot(){
        onAutoPullDownReal();
    }

    /**
     * A null score is ignored. The header views exist only after addHeaderFooterView, so before
     * that the score is stored but not drawn; a formatting failure falls back to a full rating of
     * 5.
     */
    public void setShopScore(Float score) {
        if (score != null) {
            this.shopScore = score;
            if (mRattingBar != null) {
                try{
                    NoNullUtils.setText(mScoreTV, StringUtil.formatFloatPointOne(score));
                    mRattingBar.setRating(shopScore);
                }catch (Exception e){
                    mRattingBar.setRating(5);
                }
            }
        }
    }

    @Override
    protected void addHeaderFooterView() {
        // The header is inflated without a parent and handed to the base list as a header row, so
        // it scrolls with the comments.
        mHeaderView = mInflater.inflate(R.layout.takeout_header_shop_comment, null, false);
        addHeaderView(mHeaderView);

        mScoreTV = mHeaderView.findViewById(R.id.tv_score);
        mRattingBar = mHeaderView.findViewById(R.id.ratingbar);
        mScoreTasteTV = mHeaderView.findViewById(R.id.tv_score_taste);
        mScorePackTV = mHeaderView.findViewById(R.id.tv_score_pack);
        mPercentDeliveryTV = mHeaderView.findViewById(R.id.tv_percent_delivery);
        mNoDadaLayout = mHeaderView.findViewById(R.id.layout_no_data);
        mRankListLayout = mHeaderView.findViewById(R.id.layout_rank);
        mTuhaoBangTV = mHeaderView.findViewById(R.id.tv_tuhaobang);
        mChihuoBangTV = mHeaderView.findViewById(R.id.tv_chihuobang);
        mLaokeBangTV = mHeaderView.findViewById(R.id.tv_laokebang);
        mRecentListTV = mHeaderView.findViewById(R.id.tv_zuijinlaifang);
        mSortTypeRG = mHeaderView.findViewById(R.id.rg_sort_type);
        mCommentCountTV = mHeaderView.findViewById(R.id.tv_comment_count);
        mSortTypeTV = mHeaderView.findViewById(R.id.tv_sort_type);
        NoNullUtils.setTypefaceCustom(mScoreTV);
        NoNullUtils.setTypefaceCustom(mScoreTasteTV);
        NoNullUtils.setTypefaceCustom(mScorePackTV);
        NoNullUtils.setTypefaceCustom(mPercentDeliveryTV);

        // The guards skip a reload when the checked button already matches sortType. Example:
        // checking the newest button while sortType is 1 sets it to 2, relabels the header and
        // calls onRefresh once.
        mSortTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_sort_hot){
                    if (sortType != 1) {
                        sortType = 1;
                        NoNullUtils.setText(mSortTypeTV, "热门评价");
                        onRefresh();
                    }
                }else{
                    if(sortType != 2){
                        sortType = 2;
                        NoNullUtils.setText(mSortTypeTV, "最新评价");
                        onRefresh();
                    }
                }
            }
        });

        // Each rank entry opens the same screen with this shop's id as a string and its own index,
        // from 0 here to 3 for the recent-visit entry.
        mTuhaoBangTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutPersonRankFragment(mActivity, shopId + "", 0);
            }
        });

        mChihuoBangTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutPersonRankFragment(mActivity, shopId + "", 1);
            }
        });

        mLaokeBangTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutPersonRankFragment(mActivity, shopId + "", 2);
            }
        });

        mRecentListTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeoutJumpUtils.toTakeoutPersonRankFragment(mActivity, shopId + "", 3);
            }
        });
    }

    /**
     * Public flag that turns true once the base class has begun any load and is never reset here.
     */
    public boolean isLoaded = false;
    @Override
    protected void onLoad(String orientation) {
        super.onLoad(orientation);
        isLoaded = true;
    }

    @Override
    protected void onLoadOver(boolean isEmpty) {
        super.onLoadOver(isEmpty);
        NoNullUtils.setVisible(mNoDadaLayout, isEmpty);
        // total comes from the base class and is shown inside full-width parentheses, for example
        // "（12）".
        NoNullUtils.setText(mCommentCountTV, "（" + total + "）");

        if (isEmpty) {
            // An empty result hides the footer text, because the no-data layout in the header
            // already covers that state.
            getFooter().setLoadingText("");
        } else {
            getFooter().setLoadingText("- END -");
        }
    }

    @Override
    protected void onSuccess(TakeoutShopCommentListData takeoutShopCommentListData) {
        super.onSuccess(takeoutShopCommentListData);
        if(takeoutShopCommentListData != null && takeoutShopCommentListData.getData() != null){
            // Each sub-score shows with one decimal when positive and as "-" otherwise. Delivery
            // also gets a "%" suffix, so a value of 0 shows "-" and not "0%".
            if(takeoutShopCommentListData.getData().getShopQualityScore() > 0){
                setShopScore(takeoutShopCommentListData.getData().getShopQualityScore());
            }
            if(takeoutShopCommentListData.getData().getShopTasteScore() > 0){
                mScoreTasteTV.setText(StringUtil.formatFloatPointOne(takeoutShopCommentListData.getData().getShopTasteScore()));
            }else{
                mScoreTasteTV.setText("-");
            }
            if(takeoutShopCommentListData.getData().getShopPackScore() > 0){
                mScorePackTV.setText(StringUtil.formatFloatPointOne(takeoutShopCommentListData.getData().getShopPackScore()));
            }else{
                mScorePackTV.setText("-");
            }
            if(takeoutShopCommentListData.getData().getShopDeliveryScore() > 0){
                mPercentDeliveryTV.setText(StringUtil.formatFloatPointOne(takeoutShopCommentListData.getData().getShopDeliveryScore()) + "%");
            }else{
                mPercentDeliveryTV.setText("-");
            }
        }
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // Gives the refresh container a white background.
        swipeRefreshLayout.setBackgroundResource(R.color.white);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Does nothing before the list view exists; otherwise it jumps to position 0, the header row.
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return TakeoutRequestParamUtils.getTakeoutShopCommentList(shopId, sortType);
    }

    @Override
    public Class getDataClass() {
        return TakeoutShopCommentListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return null;
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Builds a new adapter over the base class's shared list on each call, and keeps that
        // adapter for the callbacks below, which index into its data.
        mAdapter = new TakeoutShopCommentAdapter(mActivity, list);
        mAdapter.setOnZanClickListener(new TakeoutShopCommentAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(int pos, String id) {
                doThumbsUp(pos, id);
            }

            @Override
            public void onFocusClick(int pos, String userName, boolean isFocus) {
                doFollowUser(pos, userName, isFocus);
            }
        });
        return mAdapter;
    }

    /**
     * A signed-out user is sent to login and no request is made. Otherwise the presenter replies
     * through replyRequestStart and then upResult with the same pos.
     */
    private void doThumbsUp(int pos, String id) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doUp(id, null, pos, -1);
    }

    /**
     * isStall is passed through unchanged, and followUserResult later turns it into the row's
     * follow flag.
     */
    private void doFollowUser(int pos, String userName, boolean isStall) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(mActivity);
            return;
        }
        presenter.doFollowUser(isStall, userName, pos);
    }

    @Override
    public void commentResult(boolean isSuccess) {
        dismissWaitDialog();
    }

    /**
     * On failure only the wait dialog closes. On success pos must still match the same row in the
     * adapter's data, and that row is cast to TakeoutCommentDetailBean.
     */
    @Override
    public void upResult(boolean isSuccess, int pos, int replyPosition) {
        dismissWaitDialog();
        if (isSuccess) {
            TakeoutCommentDetailBean data = (TakeoutCommentDetailBean) mAdapter.getData().get(pos);
            if (data != null) {
                // Flips the like flag between 1 and 0 on the client, with no refetch. The avatar
                // list and count below are changed to match.
                data.setIsZan(data.getIsZan() == 1 ? 0 : 1);
                if (data.getIsZan() == 1) {
                    if (data.getZanUserAvatars() == null) {
                        data.setZanUserAvatars(new ArrayList<>());
                    }
                    // Liking appends the signed-in user's avatar and adds one to the count,
                    // creating the avatar list if it is null.
                    data.getZanUserAvatars().add(Constant.userAvatar);
                    data.setZanUserCounts(data.getZanUserCounts()+1);
                } else {
                    if (!NoNullUtils.isEmptyOrNull(data.getZanUserAvatars())) {
                        // Unliking removes every avatar equal to the signed-in user's and takes
                        // one off the count per removal. Example: count 3 with [a, b, me] becomes
                        // [a, b] and 2. The iterator's remove keeps the loop valid while the list
                        // shrinks.
                        Iterator<String> iterator = data.getZanUserAvatars().iterator();
                        while (iterator.hasNext()) {
                            String avatar = iterator.next();
                            if (NoNullUtils.isEqule(avatar, Constant.userAvatar)) {
                                iterator.remove();
                                data.setZanUserCounts(data.getZanUserCounts()-1);
                            }
                        }
                    }
                }
            }
            // Redraws only the changed row, so the header and the other comments keep their state.
            mAdapter.notifyItemChangedReally(pos);
        }
    }

    @Override
    public void replyRequestStart() {
        // Paired with dismissWaitDialog in each result callback, so any request the presenter
        // starts shows a blocking wait dialog until its answer comes back.
        showWaitDialog("处理中...");
    }

    @Override
    public void followUserResult(boolean isSuccess, boolean isStall, String userName, int position) {
        dismissWaitDialog();
        if (isSuccess) {
            TakeoutCommentDetailBean data = (TakeoutCommentDetailBean) mAdapter.getData().get(position);
            if (data != null) {
                // The follow flag is set directly from isStall, 1 or 0, and not toggled.
                data.setIsFocusOn(isStall?1:0);
            }
            mAdapter.notifyItemChangedReally(position);
        }
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 5006:
                if(mSortTypeRG != null){
                    // RadioGroup.check on the button that is already checked fires no listener, so
                    // the refresh is called directly here. Checking a different button goes
                    // through the sort listener, which sets sortType to 2 and refreshes.
                    if(mSortTypeRG.getCheckedRadioButtonId() == R.id.rb_sort_new){
                        onRefresh();
                    }else{
                        mSortTypeRG.check(R.id.rb_sort_new);
                    }
                }
                break;
            default:
        }
    }
}
