package cn.com.jalmevan.community.newVersion.officialAccounts.contract;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.PgcCategoryBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

/**
 * Loads the category tabs of an official account and hands them to the page.
 */
public class PgcPresenter implements PgcContract.IPresenter {
    private final PgcContract.IView view;

    public PgcPresenter(PgcContract.IView view) {
        this.view = view;
    }

    @Override
    public void getPgcCategoryList() {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPgcCategoryList(),
                new RequestListner<PgcCategoryBean>("", PgcCategoryBean.class) {
                    @Override
                    public boolean onSuccess(List<PgcCategoryBean> list) throws Exception {
                        view.showPgcCategoryList(list);
                        return super.onSuccess(list);
                    }
                });
    }
}
