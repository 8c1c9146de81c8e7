/*
 * Runs the order page's two network calls through ComOrderDS and reports their results to the
 * view, tagging each listener with the constructor's tag. Order submission toasts a success text
 * or the server message and then passes the success flag on. The company-info request hands a
 * non-null bean to the view in onSuccess and switches the view to its success or error layout in
 * onEnd.
 */
package cn.com.jalmevan.ayc.newVersion.company.order;

import cn.com.jalmevan.ayc.newVersion.model.company.order.ComOrderDS;
import cn.com.jalmevan.ayc.newVersion.model.company.order.OrderAddBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycBlogOrderPresenter implements AycBlogOrderContract.IPresenter {

    private AycBlogOrderContract.IView iView;
    private String tag;

    public AycBlogOrderPresenter(AycBlogOrderContract.IView iView, String tag) {
        this.iView = iView;
        this.tag = tag;
    }

    @Override
    public void AddOrder(OrderAddBean orderAddBean) {
        ComOrderDS.AddNewAycBlogOrder(orderAddBean, new RequestListner<String>(tag , String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if(resultMessage.isSuccess()){
                    AlyToast.show("订单生成成功");
                }else{
                    AlyToast.show(resultMessage.getMessage());
                }
                // The view gets the flag in both cases, after the toast has been shown.
                iView.showAddOrderResult(resultMessage.isSuccess());
            }
        });

    }




    @Override
    public void getCompanyInfo() {
        // No request parameters are passed for this call.
        ComOrderDS.getNewAycBlogCompanyInfo(null, new RequestListner<CompanyInfoBean>(tag, CompanyInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    iView.showSuccessView();
                } else {
                    iView.showOtherErrorView(resultMessage);
                }
            }

            @Override
            public boolean onSuccess(CompanyInfoBean companyInfoBean) throws Exception {

                // A null body leaves the view without a company, so its submit click stays inert.
                if (companyInfoBean != null ) {
                    iView.fillCompanyInfo(companyInfoBean);
                }

                // The base class decides the returned value.
                return super.onSuccess(companyInfoBean);
            }
        });
    }
}
