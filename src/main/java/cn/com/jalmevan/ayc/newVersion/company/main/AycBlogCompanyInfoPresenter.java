/*
 * Fetches company info through ComOrderDS and passes it to an AycBlogCompanyInfoContract view. The
 * callback fills the view when the result is non-null, and switches to the success or error view
 * when the request ends.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import cn.com.jalmevan.ayc.newVersion.model.company.order.ComOrderDS;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class AycBlogCompanyInfoPresenter implements AycBlogCompanyInfoContract.IPresenter {
    private AycBlogCompanyInfoContract.IView iView;
    private String tag;

    public AycBlogCompanyInfoPresenter(AycBlogCompanyInfoContract.IView iView,String tag) {
        this.iView = iView;
        this.tag = tag;
    }

    @Override
    public void getCompanyInfo(String str) {
        // The str argument is passed as the request parameter.
        ComOrderDS.getNewAycBlogCompanyInfo(str, new RequestListner<CompanyInfoBean>(tag,CompanyInfoBean.class) {
            @Override
            public void onStart() {
                // No loading view is shown when this request starts; only the base behaviour runs.
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()){
                    iView.showSuccessView();
                }else {
                    iView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(CompanyInfoBean companyInfoBean) throws Exception {
                // A null bean is not passed to the view, yet the result of super.onSuccess is
                // still returned.
                if (companyInfoBean!=null){
                    iView.fillCompanyInfo(companyInfoBean);
                }
                return super.onSuccess(companyInfoBean);
            }
        });
    }
}
