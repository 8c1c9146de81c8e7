/*
 * Shows a pull-to-refresh, paged list of review results whose request is built from the selected
 * review type. Setting up the RecyclerView creates the presenter and asks it for the available
 * types. When a non-empty list arrives, the top banner is set up and a grid popup of types is
 * built. Tapping the title opens that popup. Choosing a type stores its value in mType, retitles
 * the banner, closes the popup and reloads the list, so the next request uses the new filter.
 */
package cn.com.jalmevan.relation.reviewResult;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.model.reviewResult.ReviewResultBean;
import cn.com.jalmevan.relation.model.reviewResult.ReviewResultBean3;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;

import java.util.List;

public class FriendReviewResultFragment extends OldBasePullRecyclerViewFragment<FriendReviewResultAdapter.ViewHolder, ReviewResultBean3, ReviewResultBean> implements IFriendReviewResultContract.IView {
    private IFriendReviewResultContract.IPresenter mPresenter;
    /**
     * Created only when review types arrive, so until then showReviewTypePop does nothing.
     */
    private PopupWindow mPopup;
    /**
     * The button currently highlighted in the popup; only one is selected at a time because the
     * highlight moves by swapping this reference.
     */
    private View mCache;
    /**
     * Sent as the filter with every list request; it starts empty and changes only when a popup
     * option is chosen.
     */
    private String mType = "";

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public OldBaseRecyclerViewAdapter<FriendReviewResultAdapter.ViewHolder, ReviewResultBean> getOldAdapter() {
        return new FriendReviewResultAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // mType is read at request time, so a refresh after a type choice fetches the chosen type.
        return FriendRQUtils.getFriendReviewRecordList(mType);
    }

    @Override
    public Class<ReviewResultBean3> getDataClass() {
        return ReviewResultBean3.class;
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(getActivity(), RecyclerView.HORIZONTAL,
                1, getActivity().getResources().getColor(R.color.app_main_gray)));
        // The presenter is built only after the base class has set up the list. The type request
        // starts right away, using this fragment's requestTag.
        mPresenter = new FriendReviewResultPresenter(this, requestTag);
        mPresenter.getReviewTypeDatas();
    }

    private void initTopBanner() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, "返回", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            setCenterTitle("全部");
            topBanner.setRight(null, null, null);
        }
    }

    private void setCenterTitle(String title) {
        topBanner.setCentre(R.drawable.arrow_down_normal, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReviewTypePop();
            }
        });
    }

    @Override
    public void setReviewTypePopDatas(List<OptionsBean> filterPopDataList) {
        if (filterPopDataList != null && !filterPopDataList.isEmpty()) {
            // Banner setup waits for type data; a null or empty list leaves both the banner and
            // the popup untouched.
            initTopBanner();
            View view = View.inflate(getContext(), R.layout.friend_pop_review_result_type, null);
            RecyclerView rv = view.findViewById(R.id.rv);
            rv.setLayoutManager(new GridLayoutManager(mActivity,4));
            rv.setAdapter(new CommonAdapter<OptionsBean>(mActivity,R.layout.friend_item_review_result_type,filterPopDataList) {
                @Override
                public void convert(final ViewHolder holder, final OptionsBean optionsBean) {
                    // The first bound option whose value is empty becomes the initial highlight,
                    // matching mType's empty start value. If no option has an empty value, mCache
                    // stays null, and later taps change the filter without moving any highlight.
                    if (mCache == null && TextUtils.isEmpty(optionsBean.getValue())) {
                        mCache = holder.getView(R.id.btnName);
                        mCache.setSelected(true);
                    }
                    holder.setText(R.id.btnName,optionsBean.getLabel());
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCache != null) {
                                mCache.setSelected(false);
                                mCache = holder.getView(R.id.btnName);
                                mCache.setSelected(true);
                            }
                            // mType must be set before onRefresh so that the refreshed request
                            // carries the new type.
                            mType = optionsBean.getValue();
                            setCenterTitle(optionsBean.getLabel());
                            dismisPop();
                            onRefresh();
                        }
                    });
                }
            });
            // A full-screen, focusable popup; with outside touches enabled and a background
            // drawable set, a tap outside it dismisses it.
            mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopup.setFocusable(true);
            mPopup.setOutsideTouchable(true);
            mPopup.setBackgroundDrawable(new BitmapDrawable());
            // Returning false leaves the key event for further handling after the popup is closed.
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    //返回键
                    if (i == 4) {
                        dismisPop();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void showReviewTypePop() {
        if (mPopup != null) {
            // Anchored directly below the top banner with no offset.
            mPopup.showAsDropDown(topBanner, 0, 0);
        }
    }

    private void dismisPop() {
        if (mPopup != null && mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    @Override
    protected int getFirstPageNo() {
        // Pages for this list are numbered from 0.
        return 0;
    }

    @Override
    public OnRecyclerViewItemClickListener<ReviewResultBean> getOnItemClickListener() {
        return null;
    }

    @Override
    protected String getPageName() {
        return "朋友-审核结果明细页面";
    }
}
