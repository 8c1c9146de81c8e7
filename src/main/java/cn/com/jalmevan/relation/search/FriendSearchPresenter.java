/*
 * Builds a sectioned search result list of friends, users of the same school and users from an
 * app-wide search, running the searches one after another and showing the list in the view as each
 * section arrives. searchFriendUser picks a friend search by mType, and each friend path ends by
 * calling searchOrgUser; for type 1 the school request then starts searchAllAppUser when it ends.
 * All sections append to the shared mSearchBeanList, so a later section drops users already in it
 * as entries of search type 2. Each section starts with a header bean of search type 1, and a
 * footer bean of search type 3 marks a section that has more rows than are shown.
 */
package cn.com.jalmevan.relation.search;

import android.text.TextUtils;

import cn.com.jalmevan.db.modle.RemarkManager;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.search.SearchBean;
import cn.com.jalmevan.relation.model.search.SearchDS;
import cn.com.jalmevan.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class FriendSearchPresenter implements IFriendSearchContract.IPresenter, IBeanTypes {
    /**
     * Log tag used for the debug output in the app-wide merge step.
     */
    public static final String TAG = "zxt/Search";
    protected IFriendSearchContract.IView mView;
    /**
     * Request tag passed to every RequestListner here and to the friend-list fetch.
     */
    protected String mTag;
    /**
     * Selects the flow: 1 runs friends, school and app-wide searches; 2 and 4 run friends and
     * school only; any other value makes both public search methods do nothing.
     */
    protected int mType;
    /**
     * Result list shared by the chained searches. Each friend step reassigns it or sets it to
     * null, and later steps append to it, so null means no earlier step built a list.
     */
    protected List<SearchBean> mSearchBeanList;

    /**
     * Row cap per section in the type 1 flow; a section with more rows is cut to this size and
     * gets a footer bean whose category is 1 for friends, 2 for school and 3 for app-wide users.
     */
    protected static final int MAX_COUNT = 3;

    public FriendSearchPresenter(IFriendSearchContract.IView view, String tag, int type) {
        mView = view;
        mTag = tag;
        mType = type;
    }

    /**
     * 搜索本校用户
     */
    @Override
    public void searchOrgUser(final String key) {
        // Listener for flow types 2 and 4. It appends every school match with no row cap, always
        // adds a footer, and ends the chain.
        RequestListner<SearchBean> groupOrgListener = new RequestListner<SearchBean>(mTag, SearchBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // Null here means neither the friend step nor this request built a list, so the
                // empty view is shown.
                if (mSearchBeanList == null) {
                    mView.showNoDataView();
                } else {
                    mView.showSuccessView();
                }
            }

            @Override
            public boolean onSuccess(List<SearchBean> userBeanList) throws Exception {
                // With no earlier list there is nothing to deduplicate against, so the header is
                // added even if the request returned no users.
                if (mSearchBeanList == null) {
                    mSearchBeanList = new ArrayList<>();
                } else {
                    // Removes school matches whose user id equals that of a type 2 entry already
                    // listed; the returned id is turned into a string before comparing. Example: a
                    // listed entry with id "42" removes a returned user with id 42.
                    for (SearchBean searchBean : mSearchBeanList) {
                        if (2 == searchBean.getSearchType()) {
                            Iterator<SearchBean> iterator = userBeanList.iterator();
                            while (iterator.hasNext()) {
                                if ((iterator.next().getUserId() + "").equals(searchBean.getUserId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // An empty result after deduplication adds no header, so no empty section
                    // appears.
                    if (userBeanList.isEmpty()) {
                        return true;
                    }
                }
                SearchBean tmp = new SearchBean();
                tmp.setSearchCategory("我的学校");
                tmp.setSearchType(1);
                // Adding at size() appends, so the header goes after the friend section.
                mSearchBeanList.add(mSearchBeanList.size(), tmp);

                mSearchBeanList.addAll(mSearchBeanList.size(), userBeanList);
                SearchBean footer = new SearchBean();
                // This footer gets no category, unlike the footers of the type 1 flow.
                footer.setSearchType(3);
                mSearchBeanList.add(footer);
                // The whole accumulated list is sent to the view, not just the new section.
                mView.showResultList(mSearchBeanList);
                return super.onSuccess(userBeanList);
            }
        };

        // Listener for flow type 1. It caps the school section at MAX_COUNT rows, shows remark
        // names, and starts the app-wide search when the request ends.
        RequestListner<SearchBean> orgListener = new RequestListner<SearchBean>(mTag, SearchBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // The app-wide search is started here in onEnd, after the wait dialog is
                // dismissed, rather than from onSuccess.
                searchAllAppUser(key);
            }

            @Override
            public boolean onSuccess(List<SearchBean> userBeanList) throws Exception {
                boolean hasMore = false;
                // The cap is applied before deduplication. Example: 5 users come back, so hasMore
                // is true and rows 0 to 2 are kept; if one of them is already a friend entry, 2
                // rows remain and the footer is still added.
                if (userBeanList.size() > MAX_COUNT) {
                    hasMore = true;
                    // subList returns a view on the returned list, so the iterator removals below
                    // also change that list.
                    userBeanList = userBeanList.subList(0, MAX_COUNT);
                }
                if (mSearchBeanList == null) {
                    mSearchBeanList = new ArrayList<>();
                } else {
                    for (SearchBean searchBean : mSearchBeanList) {
                        if (2 == searchBean.getSearchType()) {
                            Iterator<SearchBean> iterator = userBeanList.iterator();
                            while (iterator.hasNext()) {
                                if ((iterator.next().getUserId() + "").equals(searchBean.getUserId())) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    if (userBeanList.isEmpty()) {
                        return true;
                    }
                }
                SearchBean tmp = new SearchBean();
                tmp.setSearchCategory("我的学校");
                tmp.setSearchType(1);
                mSearchBeanList.add(mSearchBeanList.size(), tmp);

                for (SearchBean bean : userBeanList) {
                    // When a remark nickname exists and differs from the real name, the display
                    // name becomes the nickname followed by the real name in full-width
                    // parentheses. Example: nickname "Lao Wang" and real name "Wang Wei" give "Lao
                    // Wang（Wang Wei）". Other beans keep their name.
                    String nickName = RemarkManager.getInstance().getNickName(bean.getUserId(), bean.getRealName());
                    if (!TextUtils.isEmpty(nickName) && !nickName.equals(bean.getRealName())) {
                        bean.setName(nickName + "（" + bean.getRealName() + "）");
                    }
                }
                mSearchBeanList.addAll(mSearchBeanList.size(), userBeanList);
                if (hasMore) {
                    SearchBean bean = new SearchBean();
                    bean.setSearchType(3);
                    // Category 2 ties this footer to the school section.
                    bean.setCategory(2);
                    mSearchBeanList.add(bean);
                }
                mView.showResultList(mSearchBeanList);
                return super.onSuccess(userBeanList);
            }
        };

        // Types 2 and 4 share the group listener; the same request is sent in both branches, and
        // only the listener differs.
        switch (mType) {
            case 1:
                SearchDS.orgSeach(key, orgListener);
                break;
            case 2:
            case 4:
                SearchDS.orgSeach(key, groupOrgListener);
                break;
        }
    }


    /**
     * 搜索好友
     */
    @Override
    public void searchFriendUser(final String key) {

        // Type 1 merges local remark matches with the friend list; types 2 and 4 use a single
        // friend request.
        switch (mType) {
            case 1:
                normalSearchFriendUser(key);
                break;
            case 2:
            case 4:
                groupChatSearchFriendUser(key);
                break;
        }
    }

    /**
     * 正常搜索朋友用户
     */
    protected void normalSearchFriendUser(final String key) {
        // This method never dismisses the dialog; the listener of the chained school request
        // dismisses it when that request ends.
        mView.showWaitDialog("搜索中...");
        // Remark-name matches for the key, with 100 as the second argument; the app-wide step
        // passes 9.
        Observable<List<SearchBean>> searchRemarkBeanList = SearchDS.searchRemarkUser(key, 100);
        // The friend list feeds both the zip below and listSingle, and connect() starts that one
        // source for both subscribers.
        ConnectableObservable<List<SearchBean>> ucFriendWholeSearch = SearchDS.getUcFriendsList(mTag);
        ucFriendWholeSearch.connect();
        // Keeps only remark matches whose user id is in the friend list, in remark-match order; a
        // user that appears twice in the friend list is added twice.
        Observable<List<SearchBean>> listObservable = Observable.zip(searchRemarkBeanList, ucFriendWholeSearch,
                new BiFunction<List<SearchBean>, List<SearchBean>, List<SearchBean>>() {
                    @Override
                    public List<SearchBean> apply(List<SearchBean> searchBeanList1, List<SearchBean> searchBeanList2) throws Exception {

                        List<SearchBean> resultList = new ArrayList<>();
                        for (SearchBean searchBean : searchBeanList1) {
                            for (SearchBean remarkSearchBean : searchBeanList2) {
                                if (searchBean.getUserId().equals(remarkSearchBean.getUserId())) {
                                    resultList.add(searchBean);
                                }
                            }
                        }
                        return resultList;
                    }
                }).subscribeOn(Schedulers.computation());


        // Friends whose real name contains the key, case-sensitively. collect gathers them into a
        // Single holding one list.
        Single<List<SearchBean>> listSingle = ucFriendWholeSearch.flatMap(new Function<List<SearchBean>, ObservableSource<SearchBean>>() {
            @Override
            public ObservableSource<SearchBean> apply(List<SearchBean> searchBeanList) throws Exception {
                return Observable.fromIterable(searchBeanList);
            }
        }).filter(new Predicate<SearchBean>() {
            @Override
            public boolean test(SearchBean searchBean) throws Exception {
                return searchBean.getRealName().contains(key);
            }
        }).collect(new Callable<List<SearchBean>>() {
            @Override
            public List<SearchBean> call() throws Exception {
                return new ArrayList<>();
            }
        }, new BiConsumer<List<SearchBean>, SearchBean>() {
            @Override
            public void accept(List<SearchBean> searchBeanList, SearchBean searchBean) throws Exception {
                searchBeanList.add(searchBean);
            }
        });


        // Merges the two lists. A friend found both by remark and by real name keeps the remark
        // entry with the real name appended in parentheses and is removed from the name list, and
        // the rest of the name list follows. Example: [id 7 "Teacher"] and [id 7 "Li Ming", id 9
        // "Li Hua"] give ["Teacher(Li Ming)", id 9].
        Single.zip(Single.fromObservable(listObservable), listSingle, new BiFunction<List<SearchBean>, List<SearchBean>, List<SearchBean>>() {
            @Override
            public List<SearchBean> apply(List<SearchBean> searchBeanList1, List<SearchBean> searchBeanList2) throws Exception {

                List<SearchBean> linkedList = new ArrayList<>();
                Iterator<SearchBean> iterator;
                for (SearchBean bean1 : searchBeanList1) {
                    iterator = searchBeanList2.iterator();
                    while (iterator.hasNext()) {
                        SearchBean bean2 = iterator.next();
                        if (("" + bean2.getUserId()).equals(bean1.getUserId())) {
                            bean1.setName(bean1.getName() + "(" + bean2.getRealName() + ")");
                            iterator.remove();
                        }
                    }
                }
                linkedList.addAll(searchBeanList1);
                linkedList.addAll(searchBeanList2);
                return linkedList;
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SearchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<SearchBean> searchBeanList) {
                        // More than MAX_COUNT rows are cut to 3 and a category 1 footer is added,
                        // then the header is inserted at index 0. Example: 5 matches become
                        // header, 3 rows and footer, 5 items in all.
                        if (searchBeanList.size() > MAX_COUNT) {
                            // Adding through the subList view inserts into the backing list right
                            // after the third row.
                            searchBeanList = searchBeanList.subList(0, MAX_COUNT);
                            SearchBean bean = new SearchBean();
                            bean.setSearchType(3);
                            bean.setCategory(1);
                            searchBeanList.add(bean);
                        }
                        // An empty result gets no header, but the empty list is still shown and
                        // stored.
                        if (searchBeanList.size() > 0) {
                            SearchBean tmp = new SearchBean();
                            tmp.setSearchCategory("我的好友");
                            tmp.setSearchType(1);
                            searchBeanList.add(0, tmp);
                        }
                        mView.showResultList(searchBeanList);
                        // Stored so the later sections append to it and deduplicate against it.
                        mSearchBeanList = searchBeanList;
                        // The school search follows whether this step succeeded or failed.
                        searchOrgUser(key);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showResultList(null);
                        // Resets the shared list so the school step starts a new one.
                        mSearchBeanList = null;
                        searchOrgUser(key);
                    }
                });
    }

    /**
     * 群聊搜索朋友
     */
    protected void groupChatSearchFriendUser(final String key) {
        // Group-chat friend search: one request whose result becomes the friend section, with a
        // header and an always-present footer and no row cap.
        RequestListner<SearchBean> friendListener = new RequestListner<SearchBean>(mTag, SearchBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    mView.showSuccessView();
                } else {
                    // Error code -10005 shows the empty view without a toast; any other failure
                    // shows the error view and toasts the server message.
                    if (resultMessage.getErrorCode() == -10005) {
                        mView.showNoDataView();
                    } else {
                        mView.showOtherErrorView(resultMessage);
                        mView.toast(resultMessage.getMessage());
                    }
                }
                // On failure the shared list is cleared so the school step starts from nothing; in
                // every case the school search is started next.
                if (!resultMessage.isSuccess()) {
                    mView.showResultList(null);
                    mSearchBeanList = null;
                }
                searchOrgUser(key);
            }

            @Override
            public boolean onSuccess(List<SearchBean> userBeanList) throws Exception {
                SearchBean tmp = new SearchBean();
                tmp.setSearchCategory("我的好友");
                tmp.setSearchType(1);
                // The header and footer go into the list the request returned, and that list then
                // becomes the shared list.
                userBeanList.add(0, tmp);

                SearchBean footer = new SearchBean();
                footer.setSearchType(3);
                userBeanList.add(footer);
                mView.showResultList(userBeanList);
                mSearchBeanList = userBeanList;
                return super.onSuccess(userBeanList);
            }
        };
        SearchDS.friendSeach(key, friendListener);
    }

    /**
     * 搜索所有应用的用户
     */
    protected void searchAllAppUser(final String key) {
        // Remark matches for the key, with 9 as the second argument; they are merged below with
        // the users from the app-wide request.
        Observable<List<SearchBean>> searchRemarkBeanList = SearchDS.searchRemarkUser(key, 9);
        RequestListner<SearchBean> allAppListener = new RequestListner<SearchBean>(mTag, SearchBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showWaitDialog("搜索中...");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                mView.dismissWaitDialog();
                // Only a failed request updates the view here; after success the Rx observer
                // started in onSuccess shows the list.
                if (!resultMessage.isSuccess()) {
                    if (mSearchBeanList == null) {
                        mView.showNoDataView();
                    } else {
                        mView.showSuccessView();
                    }
                }
            }

            @Override
            public boolean onSuccess(final List<SearchBean> userBeanList) throws Exception {

                // Wraps the request's users in an Observable that emits them once, so they can be
                // zipped with the remark search.
                ObservableSource<List<SearchBean>> observableSource = Observable.create(new ObservableOnSubscribe<List<SearchBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SearchBean>> e) throws Exception {
                        e.onNext(userBeanList);
                        e.onComplete();
                    }
                });

                // Same merge as the friend step: remark entries whose user is also in the request
                // result get the real name appended, that user is removed from the request list,
                // and the remark entries come first. zip emits only when both sources emit; if
                // either emits nothing, the observer goes straight to onComplete.
                Observable.zip(searchRemarkBeanList, observableSource, new BiFunction<List<SearchBean>, List<SearchBean>, List<SearchBean>>() {
                    @Override
                    public List<SearchBean> apply(List<SearchBean> searchBeenList1, List<SearchBean> searchBeenList2) throws Exception {

                        LogUtils.d(TAG, "apply() called with: searchBeenList1 = [" + searchBeenList1 + "], searchBeenList2 = [" + searchBeenList2 + "]" + Thread.currentThread());

                        Iterator<SearchBean> iterator;
                        for (SearchBean searchBean : searchBeenList1) {
                            iterator = searchBeenList2.iterator();
                            while (iterator.hasNext()) {

                                SearchBean kEqualsObj = iterator.next();
                                if ((kEqualsObj.getUserId() + "").equals(searchBean.getUserId())) {
                                    iterator.remove();
                                    String oldName = searchBean.getName();
                                    String newName = oldName + "(" + kEqualsObj.getRealName() + ")";
                                    searchBean.setName(newName);
                                }
                            }
                        }

                        List<SearchBean> linkedList = new ArrayList<>();
                        linkedList.addAll(searchBeenList1);
                        linkedList.addAll(searchBeenList2);

                        return linkedList;
                    }
                }).map(new Function<List<SearchBean>, List<SearchBean>>() {
                    @Override
                    public List<SearchBean> apply(List<SearchBean> searchBeanList) throws Exception {
                        // Drops users already listed as type 2 entries in the shared list. This
                        // runs on the computation scheduler, so it reads mSearchBeanList from that
                        // thread.
                        if (mSearchBeanList == null || mSearchBeanList.isEmpty())
                            return searchBeanList;
                        for (SearchBean searchBean : mSearchBeanList) {
                            if (2 == searchBean.getSearchType()) {
                                Iterator<SearchBean> iterator = searchBeanList.iterator();
                                while (iterator.hasNext()) {
                                    if ((iterator.next().getUserId() + "").equals(searchBean.getUserId())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                        return searchBeanList;
                    }
                }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<SearchBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(List<SearchBean> searchBeanList) {
                                // Cap and footer work as in the school section, with footer
                                // category 3. Unlike the other sections, the header is added even
                                // when no rows remain.
                                boolean hasMore = false;
                                if (searchBeanList.size() > MAX_COUNT) {
                                    hasMore = true;
                                    searchBeanList = searchBeanList.subList(0, MAX_COUNT);
                                }
                                // The shared list is null here if the earlier steps built none.
                                if (mSearchBeanList == null) {
                                    mSearchBeanList = new ArrayList<>();
                                }
                                SearchBean tmp = new SearchBean();
                                tmp.setSearchCategory("俺来也用户");
                                tmp.setSearchType(1);
                                mSearchBeanList.add(mSearchBeanList.size(), tmp);
                                mSearchBeanList.addAll(mSearchBeanList.size(), searchBeanList);
                                if (hasMore) {
                                    SearchBean bean = new SearchBean();
                                    bean.setSearchType(3);
                                    bean.setCategory(3);
                                    mSearchBeanList.add(bean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Error and completion both show the shared list, which still
                                // holds the earlier sections if no value arrived.
                                mView.showResultList(mSearchBeanList);
                            }

                            @Override
                            public void onComplete() {
                                mView.showResultList(mSearchBeanList);
                            }
                        });
                // Returns true directly; the other listeners return super.onSuccess.
                return true;
            }
        };

        SearchDS.getUcFriendWholeSearch(key, allAppListener);
    }
}
