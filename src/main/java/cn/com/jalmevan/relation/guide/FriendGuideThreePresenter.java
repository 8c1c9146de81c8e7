/*
 * Runs the requests behind the year step and reports the results to its view. getYearList loads
 * entry years and, on success, chains getDegree for the same org id; both requests drive the
 * view's loading, success, no-data and error states. getJoinOrgId looks up the organization for a
 * school, grade and entry time and passes its id to joinOrg, which calls the view's jumpTo4 on
 * success. All requests share the tag given at construction.
 */
package cn.com.jalmevan.relation.guide;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.relation.model.guide.GuideGradeOrgIdBean;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendGuideThreePresenter implements IFriendGuideThreeContract.IPresenter {
    private IFriendGuideThreeContract.IView mView;
    /**
     * Request tag passed to every RequestListner created here; the fragment passes in its own
     * requestTag.
     */
    private String mTag;

    public FriendGuideThreePresenter(IFriendGuideThreeContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void getYearList(final String orgId) {
        GuideBeanDS.getUserYearList(orgId, new RequestListner<GuideBean>(mTag, GuideBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    mView.showSuccessView();
                    // Degrees are requested only after the year list succeeds, so a failed year
                    // request leaves the degree list unloaded.
                    getDegree(orgId);
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(e);
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<GuideBean> guideList) throws Exception {
                // Hands the years to the view, which builds the picker dialog from them.
                mView.showResultList(guideList);
                return super.onSuccess(guideList);
            }
        });
    }

    @Override
    public void getDegree(String orgId) {
        GuideBeanDS.getFriendDegreeList(orgId, new RequestListner<GuideBean>(mTag, GuideBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    mView.showSuccessView();
                } else if (e.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(e);
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<GuideBean> guideList) throws Exception {
                mView.showDegreeList(guideList);
                return super.onSuccess(guideList);
            }
        });
    }

    @Override
    public void getJoinOrgId(String school_id, String grade_id, final String entry_time) {
        GuideBeanDS.getFriendGradeOrgId(school_id, grade_id, entry_time, new RequestListner<GuideGradeOrgIdBean>(mTag, GuideGradeOrgIdBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("biu~正在带你进入组织...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the wait dialog is closed here. On success it stays up, because
                // joinOrg shows it again and closes it when the join ends.
                if (!e.isSuccess()) {
                    mView.dismissWaitDialog();
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(GuideGradeOrgIdBean bean) throws Exception {
                // entry_time is passed on as joinOrg's second argument.
                joinOrg(bean.getOrgId(), entry_time);
                return super.onSuccess(bean);
            }
        });
    }

    @Override
    public void joinOrg(final String org_id, String idnetify) {
        GuideBeanDS.joinOrg(org_id, idnetify, new RequestListner<String>(mTag, String.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("biu~正在带你进入组织...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The dialog is dismissed whatever the outcome, before jumpTo4 opens its own wait
                // dialog.
                mView.dismissWaitDialog();
                if (e.isSuccess()) {
                    // Only org_id is passed on; the view adds the year from its own state.
                    mView.jumpTo4(org_id);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                return super.onSuccess(s);
            }
        });
    }
}
