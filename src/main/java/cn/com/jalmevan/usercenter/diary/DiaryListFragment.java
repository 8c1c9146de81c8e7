/*
 * A pull-to-refresh screen listing one user's long diary entries or short talk posts, chosen by
 * the isTalk flag, which switches the title, search target, request and publish target. The flags
 * are read in getLayoutId, so any code that reads userId, isTalk or isSelf depends on that having
 * run first. Rows change in place from several sources: a detail screen's returned bean, a newly
 * published post, or a like toggle reported back through supportSuccess. clickPosition carries the
 * tapped row from the item click to onActivityResult.
 */
package cn.com.jalmevan.usercenter.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.vp.release.contact.IReleasePostContract;
import cn.com.jalmevan.community.vp.release.contact.ReleasePostPresenter;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.diary.DiaryData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志列表
 */
public class DiaryListFragment extends BasePullRecyclerViewFragment<DiaryData, PostInfoBean> implements ISupportConstract.IView, IUserCenterView, View.OnClickListener, IReleasePostContract.IView {

    private String userId;
    private boolean isSelf;
    private boolean isTalk;
    /**
     * -1 means no row is waiting for a result. It is set on tap and reset by initNewPostInfoBean.
     */
    private int clickPosition = -1;
    private EditText editText;
    private View cancel;
    private View post;
    /**
     * Created on the first non-empty post attempt in onPostTalk and reused afterwards.
     */
    private ReleasePostPresenter postPresenter;

    @Override
    protected int getLayoutId() {
        //  获取用户id
        if (bundle != null) {
            userId = bundle.getString("key-id");
            isTalk = bundle.getBoolean("key-boolean");
        }
        // A null userId yields false, so a missing id is treated as another user's list.
        isSelf = userId != null && userId.equals(Constant.userId);
        return super.getLayoutId();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The title follows the mode. The publish button appears only when the list belongs to the
        // current user.
        if (isTalk) {
            setCenter("新鲜事");
            // 如果是本人, 显示发布按钮, 否则, 不显示
            if (isSelf) {
                // Talk mode publishes through the talk release screen.
                topBanner.setRight(0, "发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到发布新鲜事界面
                        JumpUtils.toReleaseTalkActivity(getActivity());
                    }
                });
            }
        } else {
            setCenter("日志");
            // 如果是本人, 显示发布按钮, 否则, 不显示
            if (isSelf) {
                // Diary mode publishes through the long diary editor.
                topBanner.setRight(0, "发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到写日志界面
                        JumpUtils.toLongDiaryPostFragment(getActivity());
                    }
                });
            }
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // The empty-state text differs for the owner and for visitors.
        if (isSelf) {
            setNoData("尚未添加任何日志哟");
        } else {
            setNoData("此人很懒，什么都没有留下");
        }
    }

    @Override
    protected void addHeaderFooterView() {
        // 顶部搜索框
        View header = View.inflate(getActivity(), R.layout.diary_list_fragment_header, null);
        CstSearchLayout searchLayout = (CstSearchLayout)
                header.findViewById(R.id.diary_list_header_search);
        // Search is scoped to this userId and goes to talk or diary search according to the mode.
        NoNullUtils.setOnClickListener(searchLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTalk) {
                    JumpUtils.toTalkSearchFragment(getActivity(), userId);
                } else {
                    JumpUtils.toDiarySearchFragment(getActivity(), userId);
                }
            }
        });

        addHeaderView(header);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // The SupportPresenter is bound to this fragment, so like results return through
        // supportSuccess with the row position.
        return new DiaryListAdapter(getActivity(), list, new SupportPresenter(this), this, isSelf);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        // 如果是日志, 请求DiaryList，如果是新鲜事，请求TalkList
        return isTalk ? UcRequestParemUtils.getUcMyTalkList(userId) : UcRequestParemUtils.getUcMyDiaryList(userId);
    }

    @Override
    public Class<DiaryData> getDataClass() {
        // Both modes parse their responses into DiaryData.
        return DiaryData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean postInfoBean) {
                // The index is stored before jumping so the returned bean can be applied to the
                // same row.
                clickPosition = position;
                if (postInfoBean != null) {
                    postInfoBean.jump(getActivity(), false);
                }
            }

        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从详情返回时同步被点击条目的数据
        if (requestCode == 801 && resultCode == Activity.RESULT_OK && clickPosition > -1) {

            // With request code 801, an OK result and a pending tap, the tapped row is refreshed
            // from the bean the detail screen returns.
            PostInfoBean listBean = getItem(clickPosition);
            if (data != null && listBean != null) {
                PostInfoBean resultBean = data.getParcelableExtra("key-bean");
                if (resultBean != null) {
                    initNewPostInfoBean(listBean, resultBean);
                }
            }
        }
        // Diary mode only. A diary returned by the long diary editor is inserted at the top.
        if (!isTalk && list != null && requestCode == JumpUtils.UC_POST_LONG_DIARY_FRAGMENT && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
                //发表日志
                if (postInfoBean != null) {
                    // An empty list is showing the no-data state, so the list view is restored
                    // before the first row is added.
                    if (list.isEmpty()) {
                        showSuccessView();
                        showData();
                    }
                    list.add(0, postInfoBean);
                    notifyDataSetChanged();
                }
            }
        }
        // Talk mode only, with request code 833. The returned talk post is inserted at the top.
        if (isTalk && list != null && requestCode == 833 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
                //发表新鲜事
                if (postInfoBean != null) {
                    if (list.isEmpty()) {
                        showSuccessView();
                        showData();
                    }
                    list.add(0, postInfoBean);
                    notifyDataSetChanged();
                }
            }
        }
    }


    public void initNewPostInfoBean(PostInfoBean listBean, PostInfoBean resultBean) {
        // A deleted post is removed only if the index is still in range. For example, with
        // clickPosition 3 and size 3 the check fails, and the else branch updates listBean
        // instead.
        if (clickPosition > -1 && list != null && list.size() > clickPosition && resultBean.isDel()) {
            list.remove(clickPosition);
            notifyDataSetChanged();
        } else {
            // Fields are copied onto the list's own object instead of replacing it, so the row
            // keeps the same instance.
            List<UserBean3> resultUps = resultBean.getUps();
            List<CommentInfoBean> resultCmts = resultBean.getComments();
            listBean.setCstCommentInfoBean(null);
            listBean.setComments(resultCmts);
            listBean.setUps(resultUps);
            listBean.setUpCt(resultBean.getUpCt());
            listBean.setUpFlag(resultBean.getUpFlag());
            listBean.setCommentCt(resultBean.getCommentCt());
            listBean.setCollectFlag(resultBean.getCollectFlag());
            notifyItemChanged(clickPosition);
        }
        // Reset so a later result cannot be applied to this row again.
        clickPosition = -1;

    }

    // 修改点赞后的数据
    @Override
    public void supportSuccess(int position, String id) {
        PostInfoBean postInfoBean = getItem(position);
        // The id must equal "post_" plus the post id, for example "post_42". A callback whose
        // position now holds a different post is ignored.
        if (postInfoBean != null && id != null && id.equals("post_" + postInfoBean.getPostId())) {
            // Toggles between 0 and 1: (0+1)%2 is 1 and (1+1)%2 is 0.
            postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
            postInfoBean.setCstChangeCt(true);
            postInfoBean.setCstCommentInfoBean(null);

            // Runs after the toggle, so the count rises when the post is now liked and falls when
            // it is not.
            if (postInfoBean.isUp()) {
                postInfoBean.setUpCt(postInfoBean.getUpCt() + 1);
            } else {
                postInfoBean.setUpCt(postInfoBean.getUpCt() - 1);
            }
            List<UserBean3> ups = postInfoBean.getUps();
            if (postInfoBean.isUp()) {
                if (ups == null) {
                    ups = new ArrayList<>();
                    ups.add(UserInfoSettingUtils.getUserBean3());
                    postInfoBean.setUps(ups);
                } else {
                    // The avatar list stops growing at 6. At size 6 the current user replaces
                    // index 0 and the size stays 6. Below 6 the user is inserted at the front.
                    if (ups.size() >= 6) {
                        ups.set(0, UserInfoSettingUtils.getUserBean3());
                    } else {
                        ups.add(0, UserInfoSettingUtils.getUserBean3());
                    }
                }
            } else {
                // On unlike, only the first entry matching the current user is removed. The break
                // stops iteration right after the removal shifts the indices.
                if (ups != null && Constant.userId != null) {
                    for (int i = 0; i < ups.size(); i++) {
                        UserBean3 user = ups.get(i);
                        if (user != null && Constant.userId.equals(user.getUserId())) {
                            ups.remove(i);
                            break;
                        }
                    }
                }
            }
            notifyItemChanged(position);
        }
    }

    @Override
    protected void onSuccess(DiaryData diaryData) {
        super.onSuccess(diaryData);
        // A successful response can still leave the list empty, so the empty state is shown.
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    protected void onNoData() {
        // Shows the empty state when the base class reports no data.
        showNoDataView();
    }


    @Override
    public void onDelSucess(int feedType, String id) {
        // If nothing remains after a delete, the empty state is shown.
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public void onQuiteSucess() {

    }

    @Override
    public void onClick(View v) {
        // Cancel clears the input and hides itself.
        if (v == cancel) {
            NoNullUtils.setVisible(cancel, false);
            NoNullUtils.setText(editText, "");
        } else if (v == post) {
            onPostTalk();
        }
    }

    private final int MAX_WORD = 140;

    private void onPostTalk() {
        String content = NoNullUtils.getText(editText);
        // Empty input warns and returns before any presenter is created or a request is sent.
        if (NoNullUtils.isEmpty(content)) {
            AlyToast.showWarningToast("发表内容不能为空~");
            return;
        } else if (postPresenter == null) {
            postPresenter = new ReleasePostPresenter(this);
        }
        // The wait dialog is dismissed in onReleaseSuccess or onReleaseFailure.
        showWaitDialog("正在发表...");
        postPresenter.releaseTalk(content);
        SoftInputUtils.closedSoftInput(getActivity());
    }

    @Override
    public void onReleaseSuccess(String id, PostInfoBean postInfoBean) {
        dismissWaitDialog();
        // On success the input is cleared and the new post is placed first. An empty list first
        // switches to the success state.
        if (list != null && postInfoBean != null) {
            if (list.isEmpty()) {
                showSucess();
            }
            NoNullUtils.setText(editText, "");
            list.add(0, postInfoBean);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onReleaseFailure(String message) {
        // The dialog closes on failure too. A toast appears only when the message is non-empty.
        dismissWaitDialog();
        if (!TextUtils.isEmpty(message)) {
            AlyToast.showWarningToast(message);
        }
    }
}
