/*
 * Searches the locally stored users by name, capped at 100, and hands the matches to the view as
 * SearchBean rows. Matches are converted on the computation scheduler and collected on the main
 * thread. The full list reaches showResultList once, in onComplete.
 */
package cn.com.jalmevan.relation.search;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.relation.model.search.SearchBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FriendNewMainSearchMoreFriendPresenter implements IFBaseSearchContract.IPresenter {


    private IFBaseSearchContract.IView mView;
    private String mTag;

    public FriendNewMainSearchMoreFriendPresenter(IFBaseSearchContract.IView view, String tag) {
        mView = view;
        mTag = tag;
    }

    @Override
    public void search(String search) {

        List<? extends BaseUserBean> found = RemarkManager.getInstance().searchUserByName(search, 100);
        // The result is copied into a list of the base type; a null result stays null, so the next
        // check treats it like an empty one.
        List<BaseUserBean> baseUserBeen = found == null ? null : new ArrayList<BaseUserBean>(found);

        if( baseUserBeen == null|| baseUserBeen.isEmpty()){

            mView.showNoDataView();

        }else {

            final List<SearchBean> searchBeens = new ArrayList<>();

            // Only name, avatar and user id are copied into each row, and order is preserved, so
            // three matches give three rows in the same order.
            Observable.fromIterable(baseUserBeen).subscribeOn(Schedulers.computation()).map(new Function<BaseUserBean, SearchBean>() {
                @Override
                public SearchBean apply(BaseUserBean baseUserBean) throws Exception {
                    SearchBean searchBean = new SearchBean();
                    searchBean.setName(baseUserBean.getName());
                    searchBean.setAvatar(baseUserBean.getAvatar());
                    searchBean.setUserId(baseUserBean.getUserId());
                    return searchBean;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SearchBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SearchBean searchBean) {
                    // Runs on the main thread because of observeOn, so the list is filled only
                    // there.
                    searchBeens.add(searchBean);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    mView.showResultList(searchBeens);
                }
            });

        }

    }
}
