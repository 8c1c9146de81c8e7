/*
 * Search screen for one user's footprint feed. The user id comes from the fragment arguments, and
 * each keyword is URL-encoded and sent through TrackSearchPresenter. The combined post and
 * activity results are appended to a list shown by LoginUserCenterAdapter. The adapter also gets
 * two listeners that open the fuller post and activity search pages with the same user id and the
 * last keyword. This fragment is passed to the adapter as the callback for like, delete and quit
 * events. A like success updates the matching post's flag, count and liker avatars in place and
 * refreshes only that row.
 */
package cn.com.jalmevan.usercenter.track.search;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.BaseSearchUIFragment;
import cn.com.jalmevan.usercenter.IUserCenterView;
import cn.com.jalmevan.usercenter.LoginUserCenterAdapter;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 足迹搜索
 */
public class TrackSearchFragment extends BaseSearchUIFragment implements
        ISupportConstract.IView, IUserCenterView, ITrackSeacchContract.IView {
    private RecyclerView recyclerView;
    private LoginUserCenterAdapter adapter;
    private List<UserFeedBean> list;
    /**
     * userId is read from the arguments in getSuccessLayoutId. keyWord keeps the last raw keyword,
     * which onReloadData searches again and the more-listeners pass on.
     */
    private String userId, keyWord;
    private ITrackSeacchContract.IPresenter presenter;
    private OnClickTrackSearchMoreListener clickTopicMoreListener = new OnClickTrackSearchMoreListener() {
        @Override
        public void onClick() {
            JumpUtils.toPostSearchResultFragment(getActivity(), userId, keyWord);
        }
    };

    private OnClickTrackSearchMoreListener clickActivityMoreListener = new OnClickTrackSearchMoreListener() {
        @Override
        public void onClick() {
            JumpUtils.toActivitySearchResultFragment(getActivity(), userId, keyWord);
        }
    };

    @Override
    protected void search(String keyWord) {
        this.keyWord = keyWord;

        // An empty or null keyword only shows a warning and starts no request.
        if (TextUtils.isEmpty(keyWord)) {
            AlyToast.showWarningToast("请输入关键字~");
        } else {
            // presenter is created in initSuccessView, so a search before that does nothing.
            if (presenter != null) {
                showLodingView();
                // Old results are cleared first because show appends to list.
                clean();
                try {
                    // Only the local copy is encoded, and the field keeps the raw text. UTF-8 is
                    // always supported, so the catch is not expected to run.
                    keyWord = URLEncoder.encode(keyWord, "utf-8");
                    presenter.onSearch(userId, keyWord);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        // Besides returning the layout, this switches to the success view and reads userId from
        // the key-id argument.
        showSuccessView();
        if (bundle != null) {
            userId = bundle.getString("key-id");
        }
        return R.layout.usercenter_track_search_fragment;
    }

    @Override
    protected boolean firstShowLoding() {
        // No loading view on entry; one appears only when a search starts.
        return false;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.uc_track_search_fragment_recyclerview);
        list = new ArrayList<>();
        adapter = new LoginUserCenterAdapter(getActivity(), list, this, this
                , clickTopicMoreListener, clickActivityMoreListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        presenter = new TrackSearchPresenter(this);

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<UserFeedBean>() {
            @Override
            public void onClick(int position, UserFeedBean item) {
                if (item != null) {
                    item.jump(getActivity(), false);
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        search(keyWord);

    }


    @Override
    public void onDelSucess(int feedType, String id) {
        //删除
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }


    @Override
    protected String getPageName() {
        return "个人中心-帖子搜索页";
    }

    @Override
    public void onQuiteSucess() {
        //退出活动
        if (list != null && list.isEmpty()) {
            showNoDataView();
        }
    }

    @Override
    protected String getSearchViewHint() {
        return "请输入关键字";
    }


    @Override
    public void supportSuccess(int position, String idString) {
        if (adapter == null) {
            return;
        }
        // Every check must pass before any data changes: a row at position, a post in it, and an
        // id of the form post_ plus the post id, e.g. post_42 for post 42.
        UserFeedBean bean = adapter.getItem(position);
        if (bean == null) {
            return;
        }
        PostInfoBean post = bean.getPost();
        if (post == null) {
            return;
        }
        if (idString == null || !idString.equals("post_" + post.getPostId())) {
            return;
        }


        // 数据更新
        // 1、点赞的标志
        post.setUpFlag((post.getUpFlag() + 1) % 2);
        post.setCstChangeCt(true);
        if (post.isUp()) {
            post.setUpCt(post.getUpCt() + 1);
        } else {
            post.setUpCt(post.getUpCt() - 1);
        }

        // 2、点赞的显示
        List<UserBean3> liked = bean.getUps();
        if (post.isUp()) {
            if (liked == null) {
                List<UserBean3> l = new ArrayList<>();
                l.add(UserInfoSettingUtils.getUserBean3());
                bean.setUps(l);
            } else if (liked.size() >= 6) {
                liked.set(0, UserInfoSettingUtils.getUserBean3());
            } else {
                liked.add(0, UserInfoSettingUtils.getUserBean3());
            }
        } else {
            // Unliking removes only the first avatar whose user id matches the signed-in id.
            if (liked != null && Constant.userId != null) {
                for (int i = 0; i < liked.size(); i++) {
                    UserBean3 t = liked.get(i);
                    if (t != null && Constant.userId.equals(t.getUserId())) {
                        liked.remove(i);
                        break;
                    }
                }
            }
        }

        // 3、界面更新
        adapter.notifyItemChangedReally(position);

    }

    @Override
    public void showException() {
        // The shown presenter calls this only when both of its requests fail.
        showNoNetView();
    }

    @Override
    public void show(List<UserFeedBean> userFeedBeans) {
        // Results are appended, relying on clean before each search; an empty batch shows the
        // no-data view.
        if (null != userFeedBeans && null != list && null != adapter) {
            list.addAll(userFeedBeans);
            adapter.notifyDataSetChanged();

            if (userFeedBeans.isEmpty()) {
                showNoDataView();
            } else {
                showSuccessView();
            }
        }
    }

    @Override
    public void clean() {
        if (null != list && null != adapter) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
    }

}
