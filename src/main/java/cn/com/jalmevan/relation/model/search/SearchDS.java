/*
 * Search entry points for the relation module. Four methods send remote searches by passing a
 * request built by FriendRQUtils, plus the caller's listener, to the shared network interface.
 * searchRemarkUser instead queries the local RemarkManager and maps each BaseUserBean it returns
 * to a SearchBean. getUcFriendsList wraps the callback-based friends list request from
 * MainOrgDataSource in a replaying observable. The remark search does no work until it is
 * subscribed. The friends list request does no work until its connectable observable is connected.
 */
package cn.com.jalmevan.relation.model.search;

import cn.com.jalmevan.db.modle.BaseUserBean;
import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.main.MainOrgDataSource;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.zxt.rx.RxAlyThrowable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchDS {

    public static final String TAG = "zxt/Search";

    public static void orgInnerSearch(String org_id, String value, final RequestListner<FUserBean> listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendOrgInnerSearch(org_id, value), listner);
    }

    public static void orgSeach(String value, final RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendSearch(value), listner);
    }

    public static void friendSeach(String value, final RequestListner<SearchBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getUcFriendsSearchList(value), requestListner);
    }

    public static void getUcFriendWholeSearch(String key, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getUcFriendWholeSearch(key), requestListner);
    }


    /**
     * 客户端本地搜索备注用户
     */

    public static Observable<List<SearchBean>> searchRemarkUser(final String key, final int size) {

        // Emits one list and then completes. A null or empty result from RemarkManager becomes an
        // empty list, so the map step never receives null. Because of
        // subscribeOn(Schedulers.io()), the lookup runs off the caller's thread once subscribed.
        return Observable.create(new ObservableOnSubscribe<List<BaseUserBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<BaseUserBean>> e) throws Exception {
                List<BaseUserBean> baseUserBeens = RemarkManager.getInstance().searchSigleChatByRemark(key, size);
                if (!(baseUserBeens == null || baseUserBeens.isEmpty())) {
                    e.onNext(baseUserBeens);
                } else {
                    e.onNext(new ArrayList<BaseUserBean>());
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<List<BaseUserBean>, List<SearchBean>>() {
                    @Override
                    public List<SearchBean> apply(List<BaseUserBean> baseUserBeen) throws Exception {
                        // No observeOn precedes this map, so it runs on the io thread that emitted
                        // the list; the log records that thread.
                        LogUtils.d(TAG, "apply() called with: baseUserBeen = [" + baseUserBeen + "]" + Thread.currentThread());
                        List<SearchBean> searchBeanList = new ArrayList<>();

                        // Copies only name, avatar and user id into each SearchBean, keeping the
                        // order RemarkManager returned; an empty input yields an empty list.
                        for (BaseUserBean bean : baseUserBeen) {
                            SearchBean searchBean = new SearchBean();
                            searchBean.setName(bean.getName());
                            searchBean.setAvatar(bean.getAvatar());
                            searchBean.setUserId(bean.getUserId());
                            searchBeanList.add(searchBean);
                        }


                        return searchBeanList;
                    }
                });
    }

    /**
     * Wraps MainOrgDataSource.getUcFriendsList in an observable whose listener carries tag. The
     * request starts only when connect() is called on the result. replay(1) keeps the latest
     * emitted list, so subscribers that arrive later still receive it.
     */
    public static ConnectableObservable<List<SearchBean>> getUcFriendsList(final String tag) {

        return Observable.create(new ObservableOnSubscribe<List<SearchBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<SearchBean>> emitter) throws Exception {
                MainOrgDataSource.getUcFriendsList(new RequestListner<SearchBean>(tag, SearchBean.class) {
                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // onEnd decides how the stream ends: success completes it, and any other
                        // outcome errors with the ResultMessage wrapped in RxAlyThrowable.
                        if (e.isSuccess()) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new RxAlyThrowable(e));
                        }
                    }

                    @Override
                    public boolean onSuccess(final List<SearchBean> searchBeanList) throws Exception {
                        // Each list the listener reports is forwarded downstream unchanged as one
                        // item.
                        emitter.onNext(searchBeanList);
                        return true;
                    }
                });

            }
        }).replay(1);

    }

}
