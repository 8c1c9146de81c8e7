/*
 * Loads job details and the user's identity for the detail view; each method starts a request and
 * pushes the parsed result into the view from the listener's callbacks.
 */
package cn.com.jalmevan.ayc.newVersion.student.Detail;

import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.StuMainDS;
import cn.com.jalmevan.ayc.newVersion.model.student.selectCity.CityDS;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycDetailPresenter implements AycDetailContract.IPresenter {
    private AycDetailContract.IView mView;
    private String job_id;

    public AycDetailPresenter(AycDetailContract.IView iView, String job_id) {
        this.mView = iView;
        this.job_id = job_id;
    }

    @Override
    public void getJobInfoBean(String job_id) {
        CityDS.getJobInfoBean(job_id, new RequestListner<JobInfoBean>(JobInfoBean.class) {
            @Override
            public boolean onSuccess(JobInfoBean jobInfoBean) throws Exception {
                // The view gets the job before the base handler runs, and the success view is
                // shown only later, from onEnd, once the request has ended well.
                mView.showJobInfoBean(jobInfoBean);
                return super.onSuccess(jobInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the server message is shown as a toast, and the view is left as it
                // was.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                } else {
                    mView.showSuccessView();
                }
            }
        });
    }

    @Override
    public void getIdentity() {
        StuMainDS.getNewAycIdentity(new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // A failure only shows a toast, and the view's identity is left unchanged.
                    AlyToast.show("用户信息失败" + e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String tag) throws Exception {
                // The identity arrives as text and is parsed to an int, so "2" gives 2; a
                // non-numeric value throws from onSuccess before the base handler runs.
                mView.setIdentity(Integer.parseInt(tag));
                return super.onSuccess(tag);
            }
        });
    }
}
