package cn.com.jalmevan.community.newVersion.officialAccounts.contract;

import cn.com.jalmevan.community.newVersion.model.PgcCategoryBean;

import java.util.List;

/**
 * An official account's page: the category tabs of its content.
 */
public interface PgcContract {
    interface IPresenter {
        void getPgcCategoryList();
    }

    interface IView {
        void showPgcCategoryList(List<PgcCategoryBean> list);
    }
}
