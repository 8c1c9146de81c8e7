/*
 * Shows a paged list of one user's posts, with pull-down refresh and pull-up paging, in one of two
 * modes chosen by the "key-boolean" argument: talk posts or diary posts. getLayoutId reads the
 * arguments and sets userId, isTalk and isSelf. The toolbar title, the publish button, the header
 * search target, the request endpoint and the page name all branch on those values. Posts
 * published elsewhere come back through onActivityResult, and posts sent through the inline editor
 * come back through the ReleasePostPresenter callbacks. In both cases the new post is inserted at
 * the top of the shared list.
 */
package cn.com.jalmevan.usercenter.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBeanDataList;
import cn.com.jalmevan.community.vp.release.contact.IReleasePostContract;
import cn.com.jalmevan.community.vp.release.contact.ReleasePostPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.baseaction.BaseActionFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * 日志 新鲜事列表
 */

public class DiaryListFragment1 extends BaseActionFragment implements View.OnClickListener, IReleasePostContract.IView {

    /**
     * True selects talk mode, false selects diary mode; it is fixed once the arguments have been
     * read.
     */
    private boolean isTalk;
    private EditText editText;
    private View cancel, post;
    private ReleasePostPresenter postPresenter;
    private final int MAX_WORD = 140;

    @Override
    protected int getLayoutId() {
        // isSelf is false when no id was passed, and true only when the id equals Constant.userId;
        // the publish button and the empty-state text depend on it.
        if (bundle != null) {
            userId = bundle.getString("key-id");
            isTalk = bundle.getBoolean("key-boolean");
        }
        isSelf = userId == null ? false : userId.equals(Constant.userId);
        return super.getLayoutId();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Back simply delegates to the host activity's own back handling.
        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Only the owner of the list gets a publish button; it opens the talk editor in talk mode
        // and the long-diary editor in diary mode.
        if (isTalk) {
            setCenter("新鲜事");
            if (isSelf) {
                topBanner.setRight(0, "发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toReleaseTalkActivity(getActivity());
                    }
                });
            }

        } else {
            setCenter("日志");
            if (isSelf) {
                topBanner.setRight(0, "发布", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        View view = View.inflate(getActivity(), R.layout.diary_list_fragment_header, null);
        CstSearchLayout searchLayout = (CstSearchLayout) view.findViewById(R.id.diary_list_header_search);
        // The header search forwards the same userId, so the search is limited to this user's
        // posts in the current mode.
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
        addHeaderView(view);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        if (isTalk) {
            return UcRequestParemUtils.getUcMyTalkList(userId);
        } else {
            return UcRequestParemUtils.getUcMyDiaryList(userId);
        }
    }

    @Override
    public Class<PostInfoBeanDataList> getDataClass() {
        return PostInfoBeanDataList.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is consumed here only if the mode matches its request code
        // (JumpUtils.UC_POST_LONG_DIARY_FRAGMENT for diary, 833 for talk), resultCode is RESULT_OK
        // and the data carries a non-null "key-bean"; otherwise it falls through to the base
        // class.
        if (!isTalk && list != null && requestCode == JumpUtils.UC_POST_LONG_DIARY_FRAGMENT && resultCode == Activity.RESULT_OK && data != null) {
            PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
            if (postInfoBean != null) {
                // When the list was empty, the empty-state view is showing, so the success view
                // and data are restored first or the inserted post would stay hidden.
                if (list.isEmpty()) {
                    showSuccessView();
                    showData();
                }
                // Index 0 puts the newest post first; the early return keeps the base class from
                // handling the same result again.
                list.add(0, postInfoBean);
                notifyDataSetChanged();
                return;
            }
        }
        if (isTalk && list != null && requestCode == 833 && resultCode == Activity.RESULT_OK && data != null) {
            PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
            if (postInfoBean != null) {
                if (list.isEmpty()) {
                    showSuccessView();
                    showData();
                }
                list.add(0, postInfoBean);
                notifyDataSetChanged();
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean isNeedTopDivider() {
        return false;
    }

    @Override
    protected String getPageName() {
        if (isTalk) {
            return "个人中心-新鲜事页";
        } else {
            return "个人中心-日志页";
        }
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    protected void onSuccess(PostInfoBeanDataList diaryData) {
        // After the base class applies the page, an empty list switches to the no-data view; for
        // example, a first page that returns zero posts leaves the list empty.
        super.onSuccess(diaryData);

        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel hides itself and clears the text; post starts sending.
        if (v == cancel) {
            NoNullUtils.setVisible(cancel, false);
            NoNullUtils.setText(editText, "");
        } else if (v == post) {
            onPostTalk();
        }
    }

    /**
     * Blank content shows a warning and sends nothing. The presenter is created on the first post
     * and reused after that. The wait dialog opened here is closed in onReleaseSuccess or
     * onReleaseFailure.
     */
    private void onPostTalk() {
        String content = NoNullUtils.getText(editText);
        if (NoNullUtils.isEmpty(content)) {
            AlyToast.showWarningToast("发表内容不能为空~");
            return;
        }
        if (postPresenter == null) {
            postPresenter = new ReleasePostPresenter(this);
        }
        showWaitDialog("正在发表...");
        postPresenter.releaseTalk(content);
        SoftInputUtils.closedSoftInput(getActivity());
    }

    @Override
    public void onReleaseSuccess(String flag, PostInfoBean bean) {
        dismissWaitDialog();
        if (list != null) {

            // A null bean only closes the dialog; otherwise the input is cleared and the post goes
            // to the top, leaving the empty state first if the list was empty.
            if (bean != null) {
                if (list.isEmpty()) {
                    showSucess();
                }
                NoNullUtils.setText(editText, "");
                list.add(0, bean);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onReleaseFailure(String message) {
        dismissWaitDialog();
        // A failure with an empty message closes the dialog without showing a toast.
        if (!TextUtils.isEmpty(message)) {
            AlyToast.showWarningToast(message);
        }
    }

    @Override
    protected void onNoData() {
        showNoDataView();
    }

}
