/*
 * Merges two searches for one key: a remark-user search capped at 200, and an organization search
 * over the network. The remark observable is built first. The org search's onSuccess wraps its
 * list in a one-shot observable and zips the two together. Matching org users are folded into the
 * remark rows, and the merged list reaches the view on the main thread, which also dismisses the
 * wait dialog opened in onStart.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.relation.model.search.SearchDS;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendNewMainSearchMoreSchoolPresenter implements IFBaseSearchContract.IPresenter {
    private IFBaseSearchContract.IView mView;
    private String mTag;

    public FriendNewMainSearchMoreSchoolPresenter(IFBaseSearchContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void search(final String key) {

        // Built before the request starts, and consumed only inside onSuccess by the zip below.
        final Observable observable1 = SearchDS.searchRemarkUser(key, 200);

        SearchDS.orgSeach(key, new RequestListner<SearchBean>(mTag, SearchBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On success the wait dialog stays up; the zip observer dismisses it once the
                // merged list arrives.
                if (e.isSuccess()) {

                    return;
                }

                if (e.getErrorCode() == -10005) {
                    mView.dismissWaitDialog();
                    mView.showNoDataView();
                } else {
                    mView.dismissWaitDialog();
                    mView.showOtherErrorView(e);
                    mView.toast(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(final List<SearchBean> userBeanList) throws Exception {


                Observable observable = Observable.create(new ObservableOnSubscribe<List<SearchBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SearchBean>> e) throws Exception {

                        // Emits the org results exactly once, so the zip produces at most one
                        // merged list.
                        e.onNext(userBeanList);
                        e.onComplete();


                    }
                });


                Observable.zip(observable1, observable, new BiFunction<List<SearchBean>, List<SearchBean>, List<SearchBean>>() {
                    @Override
                    public List<SearchBean> apply(List<SearchBean> searchBeenList1, List<SearchBean> searchBeenList2) throws Exception {

                        // For each remark row, every org row with the same user id is removed and
                        // its real name is appended in brackets; for example, remark row Tom with
                        // id "7" and org rows 7 (real name X) and 9 give Tom(X) followed by row 9.
                        for (SearchBean baseUserBean : searchBeenList1) {
                            Iterator<SearchBean> it = searchBeenList2.iterator();
                            while (it.hasNext()) {
                                SearchBean userBean = it.next();
                                // The org id is turned into a string by concatenation before the
                                // comparison, so a remark row with a null id never matches.
                                if (("" + userBean.getUserId()).equals(baseUserBean.getUserId())) {
                                    // Removing through the iterator edits the org list passed to
                                    // onSuccess in place, and the remark rows' names are also
                                    // changed in place.
                                    it.remove();
                                    baseUserBean.setName(baseUserBean.getName() + "(" + userBean.getRealName() + ")");
                                }
                            }
                        }

                        // Remark rows come first, followed by the org rows that were left
                        // unmatched.
                        List<SearchBean> searchBeanList = new ArrayList<>();
                        searchBeanList.addAll(searchBeenList1);
                        searchBeanList.addAll(searchBeenList2);
                        return searchBeanList;
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<SearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SearchBean> searchBeanList) {
                        mView.dismissWaitDialog();
                        mView.showResultList(searchBeanList);
                        mView.showSuccessView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the merge is reported as code -10007 with a fixed
                        // message.
                        mView.showOtherErrorView(new ResultMessage(-10007, "搜索出错了"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


                return true;
            }
        });
    }


}
