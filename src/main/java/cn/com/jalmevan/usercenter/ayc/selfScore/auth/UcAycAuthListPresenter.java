/*
 * Supplies qualification records to UcAycBaseListPresenter, which is built with the list view and
 * a request tag; getData returns whatever QualificationInfoBean.faker() builds.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import cn.com.jalmevan.usercenter.ayc.UcAycBaseListContract;
import cn.com.jalmevan.usercenter.ayc.UcAycBaseListPresenter;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;

import java.util.List;

public class UcAycAuthListPresenter extends UcAycBaseListPresenter<QualificationInfoBean> {
    public UcAycAuthListPresenter(UcAycBaseListContract.IView<QualificationInfoBean> mView, String mTag) {
        super(mView, mTag);
    }

    @Override
    protected List<QualificationInfoBean> getData() {
        return QualificationInfoBean.faker();
    }


}
