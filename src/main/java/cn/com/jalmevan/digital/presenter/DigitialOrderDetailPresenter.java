/*
 * Sends order-detail, cancel-reason and cancel-order requests to DigitialDataSource and passes
 * each successful response to the view that the presenter holds. The detail response goes to the
 * detail view, while the reason list and the cancel result go to the cancel view. A view left null
 * is skipped, so a presenter built with only one view ignores responses meant for the other. Only
 * the success callbacks are overridden, and each returns whatever RequestListner's own onSuccess
 * returns.
 */
package cn.com.jalmevan.digital.presenter;

import cn.com.jalmevan.digital.DigitialDataSource;
import cn.com.jalmevan.digital.bean.DigitalCancleOrderBean;
import cn.com.jalmevan.digital.bean.DigitalOrderDetailBean;
import cn.com.jalmevan.digital.contranct.DigitalOrderDetailContranct;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;

public class DigitialOrderDetailPresenter implements DigitalOrderDetailContranct.IPresenter {

    private DigitalOrderDetailContranct.IDetailView mIDetailView;
    private DigitalOrderDetailContranct.ICancleView mICancleView;

    /**
     * Each single-view constructor leaves the other view null, so callbacks aimed at that view do
     * nothing.
     */
    public DigitialOrderDetailPresenter(DigitalOrderDetailContranct.IDetailView iDetailView) {
        this(iDetailView,null);
    }

    public DigitialOrderDetailPresenter(DigitalOrderDetailContranct.ICancleView iCancleView) {
        this(null,iCancleView);
    }

    public DigitialOrderDetailPresenter(DigitalOrderDetailContranct.IDetailView iDetailView, DigitalOrderDetailContranct.ICancleView iCancleView) {
        mIDetailView = iDetailView;
        mICancleView = iCancleView;
    }

    @Override
    public void GetOrderDetailInfo(String type) {
        // The type argument is passed on as the identifier of the order whose details are
        // requested.
        DigitialDataSource.getDigitialOrderDetail(type, new RequestListner<DigitalOrderDetailBean>(DigitalOrderDetailBean.class) {

            @Override
            public boolean onSuccess(DigitalOrderDetailBean data) throws Exception {
                if (mIDetailView != null) {
                    // The view is switched to its success state before it receives the data.
                    mIDetailView.showSuccessView();
                    mIDetailView.ShowOrderDetailInfo(data);
                }
                return super.onSuccess(data);
            }
        });
    }

    @Override
    public void GetCanclList() {
        // The cancel-reason request takes no argument, and the reasons arrive as a list.
        DigitialDataSource.getcancleReasonList(new RequestListner<DigitalCancleOrderBean>(DigitalCancleOrderBean.class) {


            @Override
            public boolean onSuccess(List<DigitalCancleOrderBean> digitalCancleOrderBeen) throws Exception {
                if (mICancleView != null) {
                    mICancleView.ShowCancleInfo(digitalCancleOrderBeen);
                }
                return super.onSuccess(digitalCancleOrderBeen);
            }
        });

    }

    @Override
    public void cancleOrder(String type,String order, String reason) {

        // The response is handled as a plain String and handed to the cancel view unchanged.
        DigitialDataSource.cancleOrder(type,order, reason, new RequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                if (mICancleView != null) {
                    mICancleView.cancleOrderSuccess(s);
                }
                return super.onSuccess(s);
            }
        });
    }
}
