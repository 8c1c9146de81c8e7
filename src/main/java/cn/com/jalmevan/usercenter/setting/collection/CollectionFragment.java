/*
 * Lists the user's collected posts in a list that supports both pull-to-refresh and load-more,
 * fetched with the collection-list request and shown by the shared post adapter. Tapping a post
 * records its position and opens it. When the detail screen returns request code 801 with an
 * updated post, the stored position selects the row to refresh, or to drop if the post is no
 * longer collected. Likes triggered through the adapter's SupportPresenter report back to
 * supportSuccess, which updates the row's like state locally without reloading.
 */
package cn.com.jalmevan.usercenter.setting.collection;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.home.PostInfoBeanAdapter;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.community.vp.support.SupportPresenter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.diary.DiaryData;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BasePullRecyclerViewFragment<DiaryData, PostInfoBean> implements ISupportConstract.IView {

    /**
     * Index of the last tapped row, or -1 when no result is pending; it is reset after each result
     * is applied.
     */
    private int clickPosition = -1;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        setCenter("我的收藏");
    }

    @Override
    public BaseRecyclerViewAdapter<PostInfoBean> getAdapter() {
        // The presenter is bound to this fragment as its view, which is how like results reach
        // supportSuccess.
        return new PostInfoBeanAdapter(getActivity(), list, new SupportPresenter(this));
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public RequestParem getRequestParem() {
        return UcRequestParemUtils.getUcCollectionList();
    }

    @Override
    public Class<DiaryData> getDataClass() {
        return DiaryData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<PostInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PostInfoBean>() {
            @Override
            public void onClick(int position, PostInfoBean postInfoBean) {
                // The position is stored before jumping so onActivityResult can find the row
                // again.
                clickPosition = position;
                if (postInfoBean != null) {
                    postInfoBean.jump(getActivity(), false);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 801
                && resultCode == Activity.RESULT_OK) {
            //更新帖子详情
            if (clickPosition > -1) {
                PostInfoBean listBean = getItem(clickPosition);
                if (data != null && listBean != null) {
                    // The detail screen passes the updated post back under the key "key-bean".
                    PostInfoBean resultBean = (PostInfoBean) data.getParcelableExtra("key-bean");
                    if (resultBean != null) {
                        initNewPostInfoBean(listBean, resultBean);
                    }
                }
            }
        }
    }

    /**
     * Applies a returned post to the tapped row. A still-collected post has its comments, likers,
     * counts, flags, title and content copied over and the row redrawn; otherwise the row is
     * removed after a bounds check. clickPosition is cleared in both cases so a later result
     * cannot hit a stale row.
     */
    public void initNewPostInfoBean(PostInfoBean listBean, PostInfoBean resultBean) {
        if(resultBean.isCollected()){
            List<UserBean3> oldUps = resultBean.getUps();

            listBean.setComments(resultBean.getComments());
            listBean.setUps(oldUps);
            listBean.setCstCommentInfoBean(null);
            listBean.setUpCt(resultBean.getUpCt());
            listBean.setUpFlag(resultBean.getUpFlag());
            listBean.setCommentCt(resultBean.getCommentCt());

            listBean.setCollectFlag(resultBean.getCollectFlag());
            listBean.setTitle(resultBean.getTitle());
            listBean.setContent(resultBean.getContent());
            notifyItemChanged(clickPosition);
        }else{
            if(list != null){
                int size = list.size();
                if(size > clickPosition && clickPosition > -1){
                    list.remove(clickPosition);
                    notifyDataSetChanged();
                }
            }
        }
        clickPosition = -1;
    }

    @Override
    public void supportSuccess(int postion, String key) {
        // Only a key of the form "post_" plus this row's post id counts, e.g. post id 42 needs
        // "post_42"; any other key leaves the row untouched.
        PostInfoBean listBean = getItem(postion);
        if (listBean != null) {
            if (key != null && key.equals("post_" + listBean.getPostId())) {
                //点赞取反
                listBean.setUpFlag((listBean.getUpFlag() + 1) % 2);
                //不再盖楼
                listBean.setCstCommentInfoBean(null);
                // After the flag is flipped between 0 and 1 by (flag + 1) % 2, isUp decides
                // whether the count moves up or down by one.
                if (listBean.isUp()) {
                    listBean.setUpCt(listBean.getUpCt() + 1);
                } else {
                    listBean.setUpCt(listBean.getUpCt() - 1);
                }
                //标记点赞数已变化
                listBean.setCstChangeCt(true);
                List<UserBean3> ups = listBean.getUps();
                if (listBean.isUp()) {
                    if (ups == null) {
                        listBean.setUps(new ArrayList<UserBean3>());
                    } else {
                        // At six or more likers the first entry is overwritten instead of
                        // inserted, so the list does not grow; below that the current user is
                        // added at the front. A null list is only replaced by an empty one,
                        // without adding the user.
                        if (ups.size() >= 6) {
                            ups.set(0, UserInfoSettingUtils.getUserBean3());
                        } else {
                            ups.add(0, UserInfoSettingUtils.getUserBean3());
                        }
                    }
                } else {
                    // On unlike, only the first entry whose user id matches Constant.userId is
                    // removed; nothing happens if either is null.
                    if (ups != null && Constant.userId != null) {
                        for (int i = 0; i < ups.size(); i++) {
                            UserBean3 oldBean = ups.get(i);
                            if (oldBean != null && Constant.userId.equals(oldBean.getUserId())) {
                                ups.remove(i);
                                break;
                            }
                        }
                    }
                }
                notifyItemChanged(postion);
            }
        }
    }
}
