/*
 * Shows who liked a post as an eight-column grid of avatars inflated from a layout. An empty list
 * shows a "no data" text instead, and a "more" text expands a truncated grid. setData stores the
 * full list and an eight-item preview, then updateUI picks which of them the adapter shows and
 * sets the visibility of the three child views. Tapping an avatar opens that user's center page;
 * tapping "more" clears isMoreVisible and reruns updateUI to show everyone. The context must be an
 * Activity, since the item click casts it.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.base.detail.UserZanBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedLikeLayoutNew extends LinearLayout {

    private Context context;

    private RecyclerView mUserRV;
    private TextView moreTV;
    private TextView noDataTV;

    private CommonAdapter mAdapter;

    private List<UserZanBean> userList;
    /**
     * Preview of the first eight users; it is only filled when the list has more than eight, and
     * otherwise stays empty and unused.
     */
    private List<UserZanBean> liteList = new ArrayList<>();
    private boolean isCanMore = false;
    /**
     * Starts true, so a long list first shows the preview; once set false it is never set true
     * again, so later setData calls show full lists.
     */
    private boolean isMoreVisible = true;


    public FeedLikeLayoutNew(Context context) {
        this(context, null);
    }

    public FeedLikeLayoutNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLikeLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.feed_cst_like_view, this, true);

        moreTV = v.findViewById(R.id.tv_more);
        noDataTV = v.findViewById(R.id.tv_like_nodata);
        mUserRV = v.findViewById(R.id.rv_users);

        // Eight columns match the preview size, so the collapsed grid fills exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
        mUserRV.setLayoutManager(gridLayoutManager);

        // userList is still null here; data reaches the adapter later through setDatas in
        // updateUI.
        mAdapter = new CommonAdapter<UserZanBean>(context, R.layout.uc_item_main_visiter_pic_104, userList) {

            @Override
            public void convert(ViewHolder holder, UserZanBean userBean) {
                ImageView iv = holder.getView(R.id.iv_image);
                LoadImgUtils.loadAvatar(iv, userBean.getAvatar(), userBean.getUid());
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener<UserZanBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, UserZanBean o, int position) {
                if (o != null){
                    JumpUtils.toOtherUserCenterActivity111((Activity) context,o.getUid());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, UserZanBean o, int position) {
                return false;
            }
        });

        mUserRV.setAdapter(mAdapter);

        // Runs with a null list, so a fresh view shows the no-data text until setData is called.
        updateUI();
    }

    public void setData(List data) {
        userList = data;
        liteList.clear();
        // Example: 12 users put users 0 to 7 in liteList; 5 users leave it empty.
        if (!NoNullUtils.isEmptyOrNull(userList)) {
            if (userList.size() > 8) {
                for (int i = 0; i < 8; i++) {
                    liteList.add(userList.get(i));
                }
            }
        }
        updateUI();
    }

    private void updateUI() {
        // The whole view stays visible even with no likes, so the empty-state text can show.
        if (NoNullUtils.isEmptyOrNull(userList)) {
            setVisibility(VISIBLE);
            noDataTV.setVisibility(VISIBLE);
            mUserRV.setVisibility(GONE);
            moreTV.setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            noDataTV.setVisibility(GONE);
            mUserRV.setVisibility(VISIBLE);
            // Lists over eight start collapsed to liteList with the more text shown; after a tap
            // isMoreVisible is false and the full list goes to the adapter.
            if (userList.size() > 8){
                isCanMore = true;
                if (isMoreVisible){
                    moreTV.setVisibility(VISIBLE);
                    mAdapter.setDatas(liteList);
                }else {
                    moreTV.setVisibility(GONE);
                    mAdapter.setDatas(userList);
                }
            }else {
                isCanMore = false;
                // A short list turns off the collapsed mode for good, because nothing sets
                // isMoreVisible back to true.
                isMoreVisible = false;
                moreTV.setVisibility(GONE);
                mAdapter.setDatas(userList);
            }
            // The listener is set again on each non-empty update; it only flips the flag and
            // reruns this method.
            moreTV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isMoreVisible = false;
                    updateUI();
                }
            });
        }
    }

    public interface OnAvatarClickListener {
        void onAvatarLayoutClick();
    }

    private OnAvatarClickListener onAvatarClickListener;

    public void setOnAvatarClickListener(OnAvatarClickListener mOnAvatarClickListener) {
        this.onAvatarClickListener = mOnAvatarClickListener;
    }
}
