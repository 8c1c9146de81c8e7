/*
 * Refreshable post list fragment that does the same list upkeep as the plain post list, but plugs
 * the post view model into the refresh base class and chooses where a click navigates. onCreate
 * builds the presenter with this fragment as its view, gets the view model from the subclass, and
 * installs a click listener that records the data position and calls jump. Presenter callbacks for
 * delete, unfollow, like and comment changes update or remove the row at the given position.
 * onActivityResult matches the row against what the opened screen returns. Publishing or deleting
 * a comment reloads the latest comments, which arrive in getPostLastTenCommentSuccess.
 */
package cn.com.jalmevan.community.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.vp.holder.IPostInfoBean;
import cn.com.jalmevan.home311.BaseRefreshFragment;
import cn.com.jalmevan.home311.mvp.IPostContact;
import cn.com.jalmevan.home311.mvp.PostPreseter;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * K is the row type exposing its post, U the view model over K rows, and T the DataListener type
 * passed to the refresh base.
 */
public abstract class BasePostRefreshFragment<T extends DataListener<K>, U extends ViewModle<K>, K extends IPostInfoBean>
        extends
        BaseRefreshFragment<T, U, K> implements IPostContact.IView{

    protected PostPreseter postPreseter;
    protected U postViewModel;
    /**
     * Data position of the last clicked row; stays 0 until a click and is read in
     * onActivityResult.
     */
    private int toDetailDataPosition;

    @Override
    protected U createRefreshAndLoadableViewModel() {
        // Hands the refresh base the model built in onCreate; the field is null until onCreate
        // assigns it.
        return postViewModel;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postPreseter = new PostPreseter(this);
        postViewModel = createPostViewModel(postPreseter);
        postViewModel.setOnModleItemClickLisenter(new OnModleItemClickLisenter<K>() {

            @Override
            public void onModleItemClick(K feedBean, int dataPosition, int layoutPosition) {
                PostInfoBean postInfoBean = feedBean.getPostInfo();
                if (postInfoBean == null) {
                    return;
                }
                toDetailDataPosition = dataPosition;
                jump(mActivity,postInfoBean);
            }
        });

    }

    /**
     * Deleted posts only show a warning toast; type 15 posts go through AppMsgJumpUtils with their
     * jump type and data; any other post opens its detail screen by feed id.
     */
    public void jump(Activity activity,PostInfoBean postInfoBean){


        if(postInfoBean.isDel()){
            AlyToast.showWarningToast("该内容已被删除");
        }else if(postInfoBean.getType() == 15){
            AppMsgJumpUtils.jumpTo(activity,postInfoBean.getJumpType(),postInfoBean.getJumpData(),null,false);
        }else {
            try {
                // A feed id that is null or not a decimal long makes parseLong throw; the
                // exception is caught and printed, so nothing opens.
                JumpUtils.toBaseDetailFragment2022(mActivity,
                        Long.parseLong(postInfoBean.getFeedId()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onChangeResume() {

    }

    @Override
    protected void onChangePause() {

    }

    @Override
    public void deletePostSuccess(String feedId, int position) {
        postViewModel.remove(position);
    }


    @Override
    public void unconcernResult(String idOrUserId, String postId, int position) {
        // Returning on a null item or post stops a late callback from acting on a row that is
        // gone.
        IPostInfoBean data = postViewModel.getItem(position);
        if (data == null) {
            return;
        }
        PostInfoBean postInfoBean = data.getPostInfo();
        if (postInfoBean == null) {
            return;
        }
        // The row is removed only if its post id still matches, since the position may now point
        // at a different post.
        if (TextUtils.equals(postInfoBean.getPostId(),postId)){
            postViewModel.remove(position);

        }


    }

    @Override
    public void showRelation(String userId, String relation) {

    }

    @Override
    public void publishPostCommentSuccess(String feedId, int position) {
        feedId.contains("post");
        // The reloaded comments come back in getPostLastTenCommentSuccess for the same position.
        postPreseter.getPostLastTenComment(feedId,position);
    }

    @Override
    public void deletePostCommentSuccess(String feedId, int position) {
        postPreseter.getPostLastTenComment(feedId,position);
    }

    @Override
    public void getPostLastTenCommentSuccess(List<CommentInfoBean> beans, int commentCnt, String feedId, int position) {
        IPostInfoBean data = postViewModel.getItem(position);
        if (data == null) {
            return;
        }
        PostInfoBean postInfoBean = data.getPostInfo();
        if (postInfoBean == null) {
            return;
        }
        // Clearing the cached comment bean makes the row redraw from the loaded list and count.
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setComments(beans);
        postInfoBean.setCommentCt(commentCnt);
        postViewModel.notifyItemChanged(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 801:
            case 802:
                PostInfoBean postInfoBean = data.getParcelableExtra("key-bean");
                if (postInfoBean == null) {
                    return;
                }
                int position = getTodetailDataPosition();
                // The stored position is checked against the current size because rows may have
                // been removed since the click.
                if (position >= 0 && position < postViewModel.getSize()) {
                    IPostInfoBean iPostInfoBean = postViewModel.getItem(position);
                    if (iPostInfoBean == null) {
                        break;
                    }
                    PostInfoBean originPostInfoBean = iPostInfoBean.getPostInfo();
                    if (originPostInfoBean == null) {
                        break;
                    }
                    // Only an equal returned bean is applied, so a shifted row is not overwritten
                    // with another post.
                    if (!postInfoBean.equals(originPostInfoBean)) {
                        break;
                    }
                    if (postInfoBean.isDel()) {
                        postViewModel.remove(position);
                        break;
                    } else {
                        // The listed content and images are copied onto the returned bean before
                        // it replaces the listed one; every other field comes from the opened
                        // screen.
                        postInfoBean.setContent(originPostInfoBean.getContent());
                        postInfoBean.setImages(originPostInfoBean.getImages());
                        iPostInfoBean.setPostInfo(postInfoBean);
                        postViewModel.notifyItemChanged(position);
                    }
                }
                break;
            case 803:
                if (data == null) {
                    return;
                }
                String content = data.getStringExtra("key-string");
                String feedId = data.getStringExtra("key-id");
                int commentType = data.getIntExtra("key-int", -1);
                int replyId = data.getIntExtra("key-other", 0);

                // A reply id of 0 becomes an empty string and any other value its decimal text,
                // for example 42 to "42"; a missing comment type is -1.
                postPreseter.publishPostComment(feedId, content, replyId == 0 ? "" : String.valueOf(replyId), commentType);
                break;
        }
    }

    @Override
    public void collectSuccess(PostInfoBean infoBean, int position) {

    }


    @Override
    public void supportSuccess(String feedId, int position) {
        IPostInfoBean data = postViewModel.getItem(position);
        if (data == null) {
            return;
        }
        PostInfoBean postInfoBean = data.getPostInfo();
        if (postInfoBean == null) {
            return;
        }
        //1 点赞  0 取消点赞
        postInfoBean.updateCtnum(postInfoBean.getUpFlag() == 0);

        // The flag is toggled after updateCtnum has read the old value: (0 + 1) % 2 gives 1 and (1
        // + 1) % 2 gives 0. The change marker is set and the cached comment bean cleared before
        // the redraw.
        postInfoBean.setUpFlag((postInfoBean.getUpFlag() + 1) % 2);
        postInfoBean.setCstCommentInfoBean(null);
        postInfoBean.setCstChangeCt(true);
        postViewModel.notifyItemChanged(position);
    }

    @Override
    public void reportPostSuccess(String feedId, int position) {

    }

    protected int getTodetailDataPosition() {
        return toDetailDataPosition;
    }

    protected abstract U createPostViewModel(PostPreseter postPreseter);
}
