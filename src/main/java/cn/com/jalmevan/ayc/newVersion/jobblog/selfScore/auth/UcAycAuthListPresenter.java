/*
 * Feeds the shared list presenter its items from QualificationInfoBean.faker(); the view and
 * request tag go unchanged to the base constructor.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListContract;
import cn.com.jalmevan.ayc.newVersion.jobblog.UcAycBaseListPresenter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;

import java.util.List;

public class UcAycAuthListPresenter extends UcAycBaseListPresenter<QualificationInfoBean> {
    public UcAycAuthListPresenter(UcAycBaseListContract.IView<QualificationInfoBean> view, String requestTag) {
        super(view, requestTag);
    }

    @Override
    protected List<QualificationInfoBean> getData() {
        // Items come from faker() here rather than from a request.
        return QualificationInfoBean.faker();
    }
}
