/*
 * Turns comment screen actions into CommentDataSource requests and sends the results back to the
 * view. Each request gets a BaseTagRequestLisenter built with the view, and every override calls
 * its super hook first before adding dialogs, toasts or view updates. Publish and delete show a
 * wait dialog in onStart, dismiss it in onEnd and toast the server message on failure. Hot
 * comments reach the view through WaitUtil.startWork, while the last-ten list is handed over
 * directly.
 */
package cn.com.jalmevan.community.vp.comment;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.comment.CommentDataSource;
import cn.com.jalmevan.community.model.comment.CommentInfoBean;
import cn.com.jalmevan.community.model.comment.CommentInfoJavaBean;
import cn.com.jalmevan.community.util.WaitUtil;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentPresenter implements ICommentConstract.IPresenter {
    /**
     * The view every callback reports to, fixed at construction.
     */
    private final ICommentConstract.IView view;

    public CommentPresenter(ICommentConstract.IView view) {
        this.view = view;
    }

    @Override
    public void getHotComment(String holder_ref_id) {
        CommentDataSource.hotComment(holder_ref_id, new BaseTagRequestLisenter<CommentInfoBean>(view,CommentInfoBean.class){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On error code -10005 the view still receives showHotComment, with an empty list.
                if (resultMessage.getErrorCode()==-10005){
                    WaitUtil.startWork(CommentPresenter.this.view, new Runnable() {
                        @Override
                        public void run() {
                            CommentPresenter.this.view.showHotComment(new ArrayList<CommentInfoBean>());
                        }
                    });
                }
            }

            @Override
            public boolean onSuccess(final List<CommentInfoBean> lists) throws Exception {
                // The list reaches showHotComment through WaitUtil.startWork with the view, not
                // directly inside this callback.
                WaitUtil.startWork(CommentPresenter.this.view, new Runnable() {
                    @Override
                    public void run() {
                        CommentPresenter.this.view.showHotComment(lists);
                    }
                });

                return super.onSuccess(lists);
            }
        });
    }

    @Override
    public void publishComment(final CommentAddBean commentAddBean) {
        // Logged-out users are sent to login and no request is made.
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(view.getBaseActivity());
            return;
        }
        CommentDataSource.publishComment(commentAddBean, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                CommentPresenter.this.view.showWaitDialog("发表中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                CommentPresenter.this.view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    CommentPresenter.this.view.toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                CommentPresenter.this.view.toast("发表成功~");
                // The saved commentDraft entry is blanked under the reply id when one is set, and
                // under the holder ref id otherwise; an empty reply id therefore clears the holder
                // ref id entry.
                if (TextUtils.isEmpty(commentAddBean.getReplyId())) {
                    SharedPreferencesUtils.setPreferences("commentDraft", commentAddBean.getHolderRefId(), "");
                } else {
                    SharedPreferencesUtils.setPreferences("commentDraft", commentAddBean.getReplyId(), "");
                }
                if (commentAddBean != null) {
                    CommentPresenter.this.view.publishCommentSuccess(commentAddBean.getHolderRefId());
                }
                return super.onSuccess(s);

            }
        });

    }

    @Override
    public void deleteComment(int commentId, final int position) {
        CommentDataSource.deleteComment(commentId, new BaseTagRequestLisenter<String>(view, String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                CommentPresenter.this.view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    CommentPresenter.this.view.toast(resultMessage.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                CommentPresenter.this.view.showWaitDialog("删除中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // The caller's position is handed back unchanged to identify the deleted row.
                CommentPresenter.this.view.deleteCommentSuccess(position);
                return super.onSuccess(s);

            }
        });
    }

    @Override
    public void getLastTenComments(String holder_ref_id) {
        CommentDataSource.getLastTenComment(holder_ref_id, new BaseTagRequestLisenter<CommentInfoJavaBean>(view,CommentInfoJavaBean.class){
            @Override
            public boolean onSuccess(CommentInfoJavaBean commentInfoJavaBean) throws Exception {
                // A null list becomes empty, and the list is reversed in place, so the server's
                // last item is shown first.
                List<CommentInfoBean> comments = commentInfoJavaBean.getList();
                if (comments==null){
                    comments=new ArrayList<>();
                }
                Collections.reverse(comments);
                CommentPresenter.this.view.showHotComment(comments);
                return super.onSuccess(commentInfoJavaBean);
            }
        });
    }
}
