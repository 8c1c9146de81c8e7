/*
 * Shows the moon box comments, with a header of users who liked it and a send box for new
 * comments. The base pull-refresh fragment loads the comment list and this class supplies the
 * adapter, layout manager, request and data class. addHeaderFooterView builds the header, starts a
 * separate request for the likes, and wires the send button. A successful post clears the input
 * and refreshes the list, which also updates the comment count in onSuccess.
 */
package cn.com.jalmevan.alybuy.moombox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.moombox.LaudedList;
import cn.com.jalmevan.model.moombox.MoonBoxCommentBean;
import cn.com.jalmevan.model.moombox.MoonBoxCommentBeanData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * 月球箱评论
 */

public class MoonBoxCommentFragment extends OldBasePullRecyclerViewFragment<MoonBoxCommentAdapter.ViewHolder, MoonBoxCommentBeanData, MoonBoxCommentBean> {
    private EditText mEtComment;
    private TextView mTvSend;
    private TextView mTvCommentCount;
    private TextView tvZanCount;
    private LinearLayout mContainerPhoto;
    private ImageView mImgMore;
    private RelativeLayout mRlPhoto;
    private int mContainerWidth;

    @Override
    public void initToolBar() {
        // topBanner may be null, in which case no title or back button is set up.
        if (topBanner != null) {
            topBanner.setCentre(null,
                    "评论", null);
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishAll();
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.moonbox_comment_fragment;
    }

    /**
     * Refreshing by pulling down is on and loading more by pulling up is off, so each response
     * replaces the single page shown.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return false;
    }

    @Override
    public OldBaseRecyclerViewAdapter<MoonBoxCommentAdapter.ViewHolder, MoonBoxCommentBean> getOldAdapter() {
        // The adapter is built over the base class's list field, so the rows show what the base
        // loads into that list.
        return new MoonBoxCommentAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return RequestParemUtils.getMoonBoxComment();
    }

    @Override
    public Class<MoonBoxCommentBeanData> getDataClass() {
        return MoonBoxCommentBeanData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<MoonBoxCommentBean> getOnItemClickListener() {
        // Returning null leaves comment rows without a click action.
        return null;
    }

    @Override
    protected void onSuccess(MoonBoxCommentBeanData moonBoxCommentBeanData) {
        super.onSuccess(moonBoxCommentBeanData);
        // The count is the size of the list in this response, e.g. 7 comments give "全部评论(7)".
        mTvCommentCount.setText("全部评论(" + moonBoxCommentBeanData.getList().size() + ")");
    }

    @Override
    protected void addHeaderFooterView() {
        // The header is inflated without a parent and handed to addHeaderView, so its views must
        // be found on this view and not on the fragment.
        View view = mInflater.inflate(R.layout.moonbox_zan_fragment, null);
        addHeaderView(view);
        mContainerPhoto = (LinearLayout) view.findViewById(R.id.container_photo);
        mTvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
        mImgMore = (ImageView) view.findViewById(R.id.img_more);
        tvZanCount = (TextView) view.findViewById(R.id.tv_zan_num);
        mRlPhoto = (RelativeLayout) view.findViewById(R.id.rl_photo);
        // Screen width minus 80dp, converted back to dp, e.g. a 360dp wide screen gives 280;
        // createPhotoView uses this to decide how many avatars fit.
        mContainerWidth = DisplayUtils.px2dip(Constant.SCREEN_WIDTH - DisplayUtils.dip2px(80.0F));
        // mContainerWidth is set on the line above, before the likes request starts, so
        // createPhotoView never sees it unset.
        loadZan();
        // The input box and send button belong to the fragment layout, not the header, so they use
        // the fragment's findViewById.
        mEtComment = (EditText) findViewById(R.id.et_comment);
        mTvSend = (TextView) findViewById(R.id.tv_commit);
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen, and nothing is posted.
                if (!Constant.isLogin) {
                    JumpUtils.toLoginActivity(getActivity());
                    return;
                }

                // An empty input only shows a toast; no request is sent.
                if (TextUtils.isEmpty(mEtComment.getText())) {
                    AlyToast.show("评论内容不能为空");
                } else {
                    RequestParem requestParem = RequestParemUtils.getMoonBoxPublishComment(mEtComment.getText().toString());
                    IonNetInterface.get().doRequest(requestParem,
                            new BaseFragment.LdingDialogRequestListner<String>(String.class) {
                                @Override
                                public boolean onSuccess(String s) throws Exception {
                                    mEtComment.setText("");
                                    AlyToast.show("发表成功！");
                                    // Reloading after the post makes the new comment and the
                                    // updated count appear.
                                    onRefresh();
                                    return super.onSuccess(s);
                                }
                            });
                }
            }
        });
    }

    private void loadZan() {
        RequestParem requestParem = RequestParemUtils.getMoonBoxZan();
        IonNetInterface.get().doRequest(requestParem,
                new BaseFragment.TagRequestListner<LaudedList>(LaudedList.class) {
                    @Override
                    public boolean onSuccess(List<LaudedList> tList) throws Exception {
                        // With no likes, the whole avatar row is hidden instead of showing "0人点赞".
                        if (tList == null || tList.size() == 0) {
                            mRlPhoto.setVisibility(View.GONE);
                        } else {
                            tvZanCount.setText(tList.size() + "人点赞");
                            createPhotoView(tList);
                        }
                        return super.onSuccess(tList);
                    }
                });
    }

    private void createPhotoView(List<LaudedList> list) {
        // Clearing first keeps repeated calls from stacking avatars.
        mContainerPhoto.removeAllViews();
        int count = 0;
        // 每个头像约占41dp，放不下时留出"更多"图标的位置
        if (list.size() > mContainerWidth / 41) {
            count = mContainerWidth / 41 - 1;
            mImgMore.setVisibility(View.VISIBLE);
        } else {
            count = list.size();
            mImgMore.setVisibility(View.GONE);
        }

        for (int i = 0; i < count; i++) {
            View view = mInflater.inflate(R.layout.moonbox_container_photo, null);
            CircleImageView imgPhoto = (CircleImageView) view.findViewById(R.id.img_photo);
            // Avatars are taken from the start of the list in order, up to count.
            LoadImgUtils.loadImageByType(imgPhoto, list.get(i).getAvatar(), 1);
            mContainerPhoto.addView(view);
        }
    }
}
