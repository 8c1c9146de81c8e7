/*
 * Declares the contract between the company presenter and its views: four requests keyed by
 * company id, one view with success and failure callbacks for info, events and boss info, and a
 * separate view for the collect result. Every failure callback carries an error code and a
 * message.
 */
package cn.com.jalmevan.ayc.newVersion.companyzone.contact;

import cn.com.jalmevan.ayc.newVersion.model.student.main.BossInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyEvent;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.mvp.IBaseView;

import java.util.List;

public interface ICompanyInfoContact {

    interface IPresenter{
        void getCompanyInfo(String companyId);
        void getCompanyEvents(String companyId);
        void getCompanyBossInfo(String companyId);
        /**
         * In CompanyInfoPresenter, true is sent as 1 (collect) and false as 0 (uncollect).
         */
        void collectCompany(String companyId, boolean flag);
    }

    interface IView extends IBaseView{
        void onCompanyInfoSuccess(CompanyInfoBean companyInfoBean);
        void onCompanyInfoFailure(int errorCode, String errorMessage);

        void onCompanyEventsSuccess(List<CompanyEvent> events);
        void onCompanyEventsFailure(int errorCode, String errorMessage);

        void onCompanyBossInfoSuccess(BossInfoBean boss);
        void onCompanyBossInfoFailure(int errorCode, String errorMessage);
    }
    interface ICollectView extends IBaseView{
        /**
         * add echoes the flag passed to collectCompany.
         */
        void onCompanyCollectSuccess(boolean add);
        void onCompanyCollectFailure(int errorCode, String errorMessage);
    }
}
