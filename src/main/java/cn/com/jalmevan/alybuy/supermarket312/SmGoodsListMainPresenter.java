/*
 * Loads the category list and maps the outcome onto the view's states. getData shows the loading
 * view and subscribes to getCategoryList: the list goes to showCatList on onNext, completion shows
 * the success view, and an RxAlyThrowable shows either the no-data view or the error view.
 * getCategoryList turns the callback-based network request into an Observable through a
 * ReplaySubject.
 */
package cn.com.jalmevan.alybuy.supermarket312;

import cn.com.jalmevan.model.suppermarket.CatergoryBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.zxt.rx.RxAlyThrowable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.ReplaySubject;

import java.util.List;

public class SmGoodsListMainPresenter implements SmGoodsListMainContract.IPresenter {

    String mTag;

    SmGoodsListMainContract.IView mView;

    public SmGoodsListMainPresenter(SmGoodsListMainContract.IView view, String tag) {
        this.mView = view;
        mTag = tag;
    }

    @Override
    public void getData() {
        mView.showLodingView();
        getCategoryList().subscribe(new Observer<List<CatergoryBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<CatergoryBean> catergoryBeanList) {
                mView.showCatList(catergoryBeanList);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof RxAlyThrowable) {
                    ResultMessage alyMsg = ((RxAlyThrowable) e).getAlyMsg();
                    // Error code -10005 selects the no-data view; any other code shows the error
                    // view with the server message.
                    if (alyMsg.getErrorCode() == -10005) {
                        mView.showNoDataView();
                    } else {
                        mView.showOtherErrorView(alyMsg);
                    }
                }
            }

            @Override
            public void onComplete() {
                // Completion is signalled from onEnd on a successful result, so the success view
                // follows the list delivered by onNext.
                mView.showSuccessView();
            }
        });
    }

    public Observable<List<CatergoryBean>> getCategoryList() {
        // A ReplaySubject keeps every item and the terminal event, so results that arrive before
        // the caller subscribes are still delivered.
        final ReplaySubject<List<CatergoryBean>> subject = ReplaySubject.create();
        RequestParem requestParem = ReqParamUtils.getCatergoryParam();
        requestParem.setIntercept(true);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<CatergoryBean>(mTag, CatergoryBean.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A successful end completes the stream; a failed one ends it with an
                // RxAlyThrowable that carries the result message for the subscriber.
                if (resultMessage.isSuccess()) {
                    subject.onComplete();
                } else {
                    subject.onError(new RxAlyThrowable(resultMessage));
                }
            }

            @Override
            public boolean onSuccess(List<CatergoryBean> catergoryBeans) throws Exception {
                subject.onNext(catergoryBeans);
                // After forwarding the list, the base listener's result is returned unchanged.
                return super.onSuccess(catergoryBeans);
            }
        });
        return subject;
    }
}
