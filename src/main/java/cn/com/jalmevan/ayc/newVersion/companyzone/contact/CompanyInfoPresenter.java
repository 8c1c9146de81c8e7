/*
 * Loads a company's details, events and boss info, and sets whether the company is collected,
 * through IonNetInterface requests built by AycRQUtils. Each request gets a RequestListner typed
 * to the bean it expects. onSuccess passes the parsed result to a view before calling the base
 * handler. onEnd reports a failure whenever the ResultMessage is not successful. The first three
 * requests report to view and the collect request reports to collectView, so the constructor used
 * decides which calls have somewhere to report: any view not passed in stays null.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone.contact;

import cn.com.jalmevan.ayc.newVersion.model.student.main.BossInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyEventsListBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

public class CompanyInfoPresenter implements ICompanyInfoContact.IPresenter {

    /**
     * Receives the info, events and boss results; this is null when the presenter is built with
     * only a collect view.
     */
    private ICompanyInfoContact.IView view;
    /**
     * Receives the collect result; this is null when the presenter is built with only the main
     * view.
     */
    private ICompanyInfoContact.ICollectView collectView;

    public CompanyInfoPresenter(ICompanyInfoContact.IView view) {
        this.view = view;
    }
    public CompanyInfoPresenter(ICompanyInfoContact.ICollectView collectView) {
        this.collectView = collectView;
    }
    public CompanyInfoPresenter(ICompanyInfoContact.IView view, ICompanyInfoContact.ICollectView collectView) {
        this.view = view;
        this.collectView = collectView;
    }

    @Override
    public void getCompanyInfo(final String companyId) {
        IonNetInterface.get().doRequest(AycRQUtils.getNewAycCompanyInfo(companyId), new RequestListner<CompanyInfoBean>(CompanyInfoBean.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd sees both outcomes, so only the unsuccessful case is forwarded here;
                // successful data reaches the view through onSuccess.
                if (!e.isSuccess()) {
                    view.onCompanyInfoFailure(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(final CompanyInfoBean companyInfoBean) throws Exception {
                view.onCompanyInfoSuccess(companyInfoBean);
                return super.onSuccess(companyInfoBean);
            }
        });
    }

    @Override
    public void getCompanyEvents(String companyId) {
        IonNetInterface.get().doRequest(AycRQUtils.getNewAycCompanyEvent(companyId), new RequestListner<CompanyEventsListBean>(CompanyEventsListBean.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.onCompanyEventsFailure(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(CompanyEventsListBean companyEventsListBean) throws Exception {
                // A null bean or a null list is skipped, so in that case the view gets no events
                // callback from this path.
                if (companyEventsListBean != null && companyEventsListBean.getList() != null) {
                    view.onCompanyEventsSuccess(companyEventsListBean.getList());
                }
                return super.onSuccess(companyEventsListBean);
            }
        });
    }

    @Override
    public void getCompanyBossInfo(String companyId) {
        IonNetInterface.get().doRequest(AycRQUtils.getNewAycCompanyBossInfo(companyId), new RequestListner<BossInfoBean>(BossInfoBean.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    view.onCompanyBossInfoFailure(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(BossInfoBean bossInfoBean) throws Exception {
                view.onCompanyBossInfoSuccess(bossInfoBean);
                return super.onSuccess(bossInfoBean);
            }
        });
    }

    @Override
    public void collectCompany(String companyId, final boolean toCollect) {
        // The boolean goes to the request as 1 to collect or 0 to uncollect; the String body of
        // the response is never inspected.
        IonNetInterface.get().doRequest(AycRQUtils.getCompanyToCollect(companyId, toCollect ? 1 : 0), new RequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    collectView.onCompanyCollectFailure(e.getErrorCode(), e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String res) throws Exception {
                // The view gets back the toCollect value that was requested, not anything read
                // from the response.
                collectView.onCompanyCollectSuccess(toCollect);
                return super.onSuccess(res);
            }
        });
    }
}
