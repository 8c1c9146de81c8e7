/*
 * Loads the colleges of one school and searches among them for the list view.
 * getCollegeListBySchool fetches the list through its own GuideBeanDS instance, shows it, and
 * stores it back into that instance. searchCollege queries the same instance with a callback, so
 * the two calls share state through mDataSource. Each request reports loading, success, no-data or
 * error states to the view.
 */
package cn.com.jalmevan.relation.guide;

import android.text.TextUtils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.relation.model.guide.GuideBeanDS;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

/**
 * 学圈 列表形式
 */

public class FriendSearchGuideTwoPresenter implements IFriendSearchGuideContract.ICollegePresenter {
    private IFriendSearchGuideContract.IView mView;
    private String mTag;
    private GuideBeanDS mDataSource;

    public FriendSearchGuideTwoPresenter(IFriendSearchGuideContract.IView mView, String mTag) {
        this.mView = mView;
        this.mTag = mTag;
        // Each presenter owns a fresh data source, so a stored college list is not shared between
        // presenters.
        mDataSource = new GuideBeanDS();
    }

    @Override
    public void getCollegeListBySchool(String schoolId) {
        if (TextUtils.isEmpty(schoolId)) {
            mView.showNoDataView();
        }

        mDataSource.getCollegeList(schoolId, new RequestListner<GuideBean>(mTag, GuideBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLodingView();
            }

            @Override
            public void onEnd(ResultMessage loadResultMessage) {
                super.onEnd(loadResultMessage);
                if (loadResultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else if (loadResultMessage.getErrorCode() == -10005) {
                    mView.showNoDataView();
                } else {
                    mView.showOtherErrorView(loadResultMessage);
                    AlyToast.show(loadResultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(List<GuideBean> list) throws Exception {
                mView.showResultList(list);
                // Keeps the loaded list in mDataSource, the same instance that searchCollege
                // queries afterwards.
                mDataSource.setmCollegeList(list);
                return super.onSuccess(list);
            }
        });
    }

    @Override
    public void searchCollege(String text) {
        // The wait dialog opens before the query. Both callbacks dismiss it after updating the
        // view, so it closes whether or not data came back.
        mView.showWaitDialog("搜索中...");
        mDataSource.searchCollege(text, new GuideBeanDS.IDataCallback() {
            @Override
            public void onDataLoaded(List<GuideBean> datas) {
                mView.showResultList(datas);
                mView.dismissWaitDialog();
            }

            @Override
            public void onDataNotAvailable() {
                mView.showNoDataView();
                mView.dismissWaitDialog();
            }
        });
    }
}
