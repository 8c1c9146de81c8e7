/*
 * Loads the user's organisations for an IFriendMainContract.IView and handles the case of
 * belonging to no school. getOrgs shows and caches the list on success. On error 2101 it clears
 * the list, shows the empty panel and chains to getLastQuit, which stores the last quit org id for
 * reJoinOrg. hadJoinOrg chooses between loading orgs and showing the guide pages. A successful
 * reJoinOrg calls refreshIt, so the view reloads through getOrgs.
 */
package cn.com.jalmevan.relation.main;

import android.text.TextUtils;

import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.guide.GuideResultBean;
import cn.com.jalmevan.relation.model.main.LastQuitBean;
import cn.com.jalmevan.relation.model.main.MainOrgBean;
import cn.com.jalmevan.relation.model.main.MainOrgDataSource;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendMainPresenter implements IFriendMainContract.IPresenter, IBeanTypes {

    private String mTag;
    private IFriendMainContract.IView mView;

    private int mType;
    /**
     * Set only by a successful getLastQuit; reJoinOrg refuses to run while it is empty.
     */
    private String mLastQuitOrgId;
    private boolean needGuide = true;

    public FriendMainPresenter(IFriendMainContract.IView mView, String mTag, int mType) {
        this.mView = mView;
        this.mTag = mTag;
        this.mType = mType;
    }

    @Override
    public void hadJoinOrg() {
        GuideBeanDS.hadJoinOrg(new RequestListner<GuideResultBean>(GuideResultBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    mView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(GuideResultBean data) throws Exception {
                // An existing membership loads the orgs; otherwise the guide opens, and its result
                // comes back through the fragment to this method again.
                if (data.isExist()) {
                    needGuide = false;
                    getOrgs();
                } else {
                    mView.showGuidePages();
                }
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void getOrgs() {
        MainOrgDataSource.getOrgs(new RequestListner<MainOrgBean>(mTag, MainOrgBean.class) {
            @Override
            public boolean onSuccess(List<MainOrgBean> beans) throws Exception {
                // The view is updated before the list is stored in MainOrgDataSource.
                mView.showOrgs(beans);
                MainOrgDataSource.setOrgs(beans);
                return super.onSuccess(beans);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The branches cover success and each failure, so the finishLoad at the end runs
                // after every outcome. Error 2101 is handled as a valid state with the success
                // view plus the empty panel, -10005 shows the no-data view, and any other failure
                // shows the error view.
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                    mView.showContent();
                } else if (resultMessage.getErrorCode() == 2101) {
                    mView.showOrgs(null);
                    mView.showSuccessView(); //转已加入学校为0状态
                    mView.showExitAll();
                    getLastQuit();
                } else if (resultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(resultMessage);
                }
                mView.finishLoad();
            }
        });
    }

    @Override
    public void getContacts() {

    }

    @Override
    public void getFriends() {

    }

    @Override
    public void getGroups() {

    }

    @Override
    public void getLastQuit() {
        MainOrgDataSource.getFriendLastQuit(new RequestListner<LastQuitBean>(mTag, LastQuitBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("加载中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // On failure the view gets a null hint and so offers joining a new school.
                if (!resultMessage.isSuccess()) {
                    mView.showLastQuitInfo(null);
                }
            }

            @Override
            public boolean onSuccess(LastQuitBean data) throws Exception {
                // If the message is empty the view still shows the join-new layout, although the
                // org id is kept for reJoinOrg.
                mView.showLastQuitInfo(data.getMessage());
                mLastQuitOrgId = data.getOrgId();
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void reJoinOrg() {
        // Without a saved org id there is nothing to rejoin, so only a toast is shown.
        if (TextUtils.isEmpty(mLastQuitOrgId)) {
            mView.toast("您之前真的加入过组织么?");
            return;
        }
        GuideBeanDS.joinOrg(mLastQuitOrgId, null, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("biu~正在带你进入组织...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // Failures show the server's message; success asks the view to reload, which runs
                // getOrgs again.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                } else {
                    mView.refreshIt();
                }
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                return super.onSuccess(data);
            }
        });
    }

}
