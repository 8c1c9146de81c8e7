/*
 * Sends a post delete request and passes its progress to the view. A wait dialog opens when the
 * request starts and closes when it ends, a failure message is shown as a toast, and a success
 * reports the row position back through deleteSuccess.
 */
package cn.com.jalmevan.usercenter.ayc.post;

import cn.com.jalmevan.community.model.posts.PostsDataSource;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class UcAucPostPresenter implements UcAycPostContract.IPresenter {

    private UcAycPostContract.IView mView;
    private String mTag;

    public UcAucPostPresenter(UcAycPostContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void deletePost(final int pos, String id) {
        PostsDataSource.deletePost(id, new RequestListner<String>(String.class) {


            @Override
            public void onEnd(ResultMessage e) {
                mView.dismissWaitDialog();
                if (!e.isSuccess()) {
                    mView.toast(e.getMessage());
                }
                super.onEnd(e);
            }

            @Override
            public void onStart() {
                mView.showWaitDialog("正在删除...");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // pos is passed through unchanged, and the view removes that index from its list.
                mView.deleteSuccess(pos);
                return super.onSuccess(s);
            }
        });
    }

}
