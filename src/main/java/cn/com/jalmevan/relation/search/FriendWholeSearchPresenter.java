/*
 * Searches users by a query from two sources, a remark search and a remote whole-user search, and
 * shows one merged list on the view. The remark observable is built before the remote request, and
 * zip subscribes to it inside the remote onSuccess, pairing it with the returned page list. Remote
 * failures are handled in onEnd. The merged result and any merge error reach the view through the
 * observer on the main thread. The view and request tag given to the constructor are the only
 * state.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.model.IBeanTypes;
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

public class FriendWholeSearchPresenter implements FriendWholeSearchContract.IPresenter, IBeanTypes {

    private FriendWholeSearchContract.IView mView;
    private String mTag;

    public FriendWholeSearchPresenter(FriendWholeSearchContract.IView view, String tag) {
        this.mView = view;
        this.mTag = tag;
    }

    @Override
    public void searchWholeUser(String str) {
        // Only built here; zip subscribes to it later inside onSuccess, so nothing consumes it
        // when the remote search fails.
        final Observable<List<SearchBean>> remarkObservable = SearchDS.searchRemarkUser(str, 200);
        // The wait dialog opens in onStart and must be closed on every path: the error branches of
        // onEnd, or onNext and onError below.
        SearchDS.getUcFriendWholeSearch(str, new RequestListner<SearchBean>(mTag, SearchBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // An error code of -10005 is shown as an empty result through the no-data
                    // view, and any other failure shows the error view and toasts the message. A
                    // successful call does nothing here, which leaves the dialog for the zip
                    // observer to close.
                    if (e.getErrorCode() == -10005) {
                        mView.dismissWaitDialog();
                        mView.showNoDataView();
                    } else {
                        mView.dismissWaitDialog();
                        mView.showOtherErrorView(e);
                        mView.toast(e.getMessage());
                    }
                }
            }

            @Override
            public boolean onSuccess(final List<SearchBean> pages) throws Exception {
                // Wraps the list already received as a source that emits it once and completes, so
                // it can be zipped with the remark results.
                final Observable<List<SearchBean>> userObservable = Observable.create(new ObservableOnSubscribe<List<SearchBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SearchBean>> emitter) throws Exception {
                        emitter.onNext(pages);
                        emitter.onComplete();
                    }
                });
                // zip pairs the first list of each source, so with this single-emission source the
                // merge runs at most once. Subscription happens on the computation scheduler, and
                // results are observed on the Android main thread, where the view is updated.
                Observable.zip(remarkObservable, userObservable, new BiFunction<List<SearchBean>, List<SearchBean>, List<SearchBean>>() {

                    @Override
                    public List<SearchBean> apply(List<SearchBean> searchBeans, List<SearchBean> searchBeans2) throws Exception {
                        // For every remark hit, each remote user with the same id is removed from
                        // the pages list through the iterator, and its real name is appended in
                        // parentheses to the remark name. The remote id is turned into a string by
                        // concatenation before the equals check. Example: remark Ann with id 42
                        // and remote user 42 named Li leave one entry, Ann(Li).
                        for (SearchBean remarkBean : searchBeans) {
                            Iterator<SearchBean> iterator = searchBeans2.iterator();
                            while (iterator.hasNext()) {
                                SearchBean userBean = iterator.next();
                                if (("" + userBean.getUserId()).equals(remarkBean.getUserId())) {
                                    iterator.remove();
                                    remarkBean.setName(remarkBean.getName() + "(" + userBean.getRealName() + ")");
                                }
                            }
                        }
                        // Remark hits come first, then the remote users that matched none of them.
                        List<SearchBean> searchBeansList = new ArrayList<>();
                        searchBeansList.addAll(searchBeans);
                        searchBeansList.addAll(searchBeans2);
                        return searchBeansList;
                    }
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<SearchBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<SearchBean> list) {
                                mView.dismissWaitDialog();
                                mView.showResultList(list);
                                mView.showSuccessView();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The wait dialog is dismissed on this path too.
                                mView.dismissWaitDialog();
                                // The Throwable is not forwarded, and the error view gets a fixed
                                // code and message built here.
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
