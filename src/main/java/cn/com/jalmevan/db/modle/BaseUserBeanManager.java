/*
 * Caches user profiles (id, name, avatar) in a local database and fetches missing ones from the
 * server, through callbacks or blocking calls. Lookups check the BaseUserBean table per id and
 * send only the misses to the network. Fetched or supplied profiles are written back, and a copy
 * goes to the FUserBean table when the caller marks it a friend or a row with that id already
 * exists there. login() must run first: while the two DAO fields are null, most methods return
 * early or null. Users the server does not return come back as unstored placeholder beans.
 */
package cn.com.jalmevan.db.modle;

import android.text.TextUtils;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.db.DBManager;
import cn.com.jalmevan.db.dao.BaseUserBeanDao;
import cn.com.jalmevan.db.dao.FUserBeanDao;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.convert.GsonListConvertJson;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class BaseUserBeanManager extends ImBaseManager {
    /**
     * Lazily created singleton; logout() resets it to null, so the next getInstance() builds a
     * fresh manager whose DAOs stay null until login() runs again.
     */
    public static BaseUserBeanManager instance;
    /**
     * Tag sent with the blocking request in getSyncBatchUserBean; loadUserBeans takes its own tag
     * parameter that hides this field.
     */
    public        String              tag = "BaseUserBeanManager";
    public BaseUserBeanDao userBeanDao;
    public FUserBeanDao fUserBeanDao;
    /**
     * Name prefix for placeholder beans, followed by the user id: id "42" gives this prefix plus
     * "42", with an empty avatar.
     */
    public static String fuckDirty ="未知用户";

    private BaseUserBeanManager() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once an instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static BaseUserBeanManager getInstance() {
        if (instance == null) {
            synchronized (BaseUserBeanManager.class) {
                if (instance == null) {
                    instance = new BaseUserBeanManager();
                }
            }
        }
        return instance;
    }


    /**
     * Callback for single-user loads; onStart says whether a network fetch is under way (true) or
     * the answer came from the cache (false).
     */
    public interface OnLoadBaseUserInfoListener {
        public void onStart(boolean isLoading);

        public void onSuccess(BaseUserBean userBean);

        public void onFailed(ResultMessage result);
    }

    public interface OnLoadBaseUserInfoBatchListener {
        public void onSuccess(List<BaseUserBean> userBean);

        public void onFailed(ResultMessage result);
    }

    /**
     * A cache hit calls onStart(false) then onSuccess synchronously. A miss calls onStart(true),
     * asks the server for that one id, stores the first returned bean and passes it on. Nothing is
     * called when the listener is null, the id is empty or login() has not run.
     */
    public void getBaseUserBean(String userId, final OnLoadBaseUserInfoListener l) {
        if (l == null || TextUtils.isEmpty(userId)) {
            return;
        }
        if(userBeanDao==null){
            return;
        }

        BaseUserBean userBean = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(userId)).build().unique();

        if (userBean != null) {
            l.onStart(false);
            l.onSuccess(userBean);
        } else {
            ArrayList<String> uids = new ArrayList<>();
            uids.add(userId);
            l.onStart(true);

            loadBacthUserBean(uids, new OnLoadBaseUserInfoBatchListener() {
                @Override
                public void onSuccess(List<BaseUserBean> userBean) {
                    // The private batch loader reports success only for a non-empty list, so
                    // get(0) has an element here.
                    updateReplaceOrInsert(userBean.get(0),false);
                    l.onSuccess(userBean.get(0));

                }

                @Override
                public void onFailed(ResultMessage result) {
                    // Only a non-null, unsuccessful result is forwarded; in any other case the
                    // listener gets no callback after onStart(true).
                    if(result!=null&&!result.isSuccess()) {
                        l.onFailed(result);
                    }
                }
            });
        }
    }

    public BaseUserBean getBaseUserBeanFromLocal(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        if(userBeanDao==null){
            return null;
        }

        // unique() expects at most one row per userId; null means the user is not cached.
        BaseUserBean userBean = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(userId)).build().unique();

        return userBean;
    }

    /**
     * Returns only cached rows; ids with no row are simply absent, so the result can be shorter
     * than uids.
     */
    public List<BaseUserBean> getBaseUseBeanFromLocalBatch(List<String> uids) {
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        if(userBeanDao==null){
            return null;
        }

        List<BaseUserBean> baseUserBeen = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.in(uids)).build().list();

        return baseUserBeen;
    }
    /**
     * Resolves each id from the cache and fetches the rest in one POST through the static
     * loadBacthUserBean. onSuccess gets cached beans first, then fetched ones in server order: for
     * [a,b,c] with only b cached, it gets b followed by a and c. Fetched beans are not written to
     * the database here. When every id is cached, onSuccess runs synchronously.
     */
    public void loadUserBeans(ArrayList<String> uids, final OnLoadBaseUserInfoBatchListener l, String tag) {
        if (uids == null ||uids.isEmpty()) {
            return;
        }
        final List<BaseUserBean> ret = new ArrayList <>();

        ArrayList<String> leftUids = new ArrayList<>();
        for(String uid:uids){
            // One query per id, so n ids cost n queries before any network call.
            BaseUserBean userBean = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(uid)).build().unique();

            if(userBean!=null){
                ret.add(userBean);
            }else{
                leftUids.add(uid);
            }
        }

        if(leftUids.isEmpty()){
            l.onSuccess(ret);
            return;
        }

        loadBacthUserBean(leftUids, tag,new OnLoadBaseUserInfoBatchListener() {
            @Override
            public void onSuccess(List<BaseUserBean> userBean) {
                ret.addAll(userBean);
                l.onSuccess(ret);
            }

            @Override
            public void onFailed(ResultMessage result) {
                l.onFailed(result);
            }
        });
    }

    /**
     * Fetches all given ids in a single GET built by getUserInfoParam, with interception turned on
     * for the request.
     */
    private void loadBacthUserBean(ArrayList<String> uids, final OnLoadBaseUserInfoBatchListener l) {
        if (l == null || uids == null ||uids.isEmpty()) {
            return;
        }
        RequestParem parem = getUserInfoParam(uids);
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner <BaseUserBean>(BaseUserBean.class) {
            @Override
            public boolean onSuccess(List <BaseUserBean> userBeen) throws Exception {
                // A null or empty list returns false and never reaches the listener; only onEnd
                // can then report a failure.
                if (userBeen != null&&!userBeen.isEmpty()) {
                    l.onSuccess(userBeen);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // A null result is not treated as a failure, so no callback fires for it.
                boolean isBatchFailed = result!=null;
                if (isBatchFailed&&!result.isSuccess()) {
                    l.onFailed(result);
                }
            }

        });
    }

    /**
     * With isFromLocal a cached row wins, even for the logged-in user. Without it, the logged-in
     * user is answered from Constant first. Everyone else still goes through getSyncBatchUserBean,
     * which checks the cache too and blocks on the network for misses.
     */
    public BaseUserBean getBaseUserBean(String userId, boolean isFromLocal) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }

        if (isFromLocal) {
            BaseUserBean baseUserBean = getBaseUserBeanFromLocal(userId);

            if (baseUserBean != null) {
                return baseUserBean;
            }
        }

        List <String> uids = new ArrayList <>();
        uids.add(userId);
        // The current user is built from Constant values, never looked up or stored.
        if(userId!=null&& Constant.userId.equals(userId)){
            return  new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar);
        }
        List <BaseUserBean> baseUserBeen = getSyncBatchUserBean(uids);

        // Null comes back only when the DAO is missing; in that case, as for an empty list, a
        // placeholder is returned instead of null.
        if (baseUserBeen == null||baseUserBeen.isEmpty()) {
            return new BaseUserBean(userId, fuckDirty + userId, "");
        }
        return baseUserBeen.get(0);
    }
    /**
     * Behaves like getBaseUserBean(userId, false): the current user comes from Constant, others
     * from the cache or a blocking fetch, with a placeholder when both fail.
     */
    public BaseUserBean getSyncBaseUserBean(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        List <String> uids = new ArrayList <>();
        uids.add(userId);
        if(userId!=null&& Constant.userId.equals(userId)){
            return  new BaseUserBean(Constant.userId, Constant.userName, Constant.userAvatar);
        }
        List <BaseUserBean> baseUserBeen = getSyncBatchUserBean(uids);

        if (baseUserBeen == null||baseUserBeen.isEmpty()) {
            return new BaseUserBean(userId, fuckDirty + userId, "");
        }
        return baseUserBeen.get(0);
    }

    /**
     * Blocking counterpart of loadUserBeans that also writes fetched users back. The result has
     * one bean per requested id, whether cached, fetched or placeholder, with cached ones first.
     * Example: for [a,b,c] with a cached and the server returning only b, the result is a, b, then
     * a placeholder for c. Returns null for no ids or before login().
     */
    public List<BaseUserBean> getSyncBatchUserBean(List <String> uids) {
        if (uids == null || uids.isEmpty()) {
            return null;
        }
        if(userBeanDao==null){
            return null;
        }
        List<BaseUserBean> ret = new ArrayList<>();

        ArrayList<String> leftUids = new ArrayList<>();
        for(String uid:uids){
            BaseUserBean userBean = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(uid)).build().unique();

            if(userBean!=null){
              ret.add(userBean);
            }else{
                leftUids.add(uid);
            }
        }

        if(leftUids.isEmpty()){
            return ret;
        }


        RequestParem params = getUserInfoParam(leftUids);
        // Uses the field tag, not a caller's tag; the raw response then goes through MyIntercept
        // together with the request's string form.
        String orignResult = NetInterfaceFactory.getNetInterface().doSyncRequest(tag, params);
        MyIntercept myIntercept = new MyIntercept();
        try {
            InterceptResult resultMessage = myIntercept.handler(orignResult, params.toString());
            String result = resultMessage.getResult();
            // Only a body whose first and last characters are '[' and ']' is parsed as a list;
            // anything else falls through to the placeholder loop at the end.
            boolean isList = !TextUtils.isEmpty(result) && result.charAt(0) == '[' && result.charAt(result.length() - 1) == ']';
            if (isList) {
                GsonListConvertJson <BaseUserBean> convert = new GsonListConvertJson <>(BaseUserBean.class);
                List <BaseUserBean> list = convert.convert(result);

                ret.addAll(list);
                if(list!=null&&userBeanDao!=null){
                    // With isFriend false, FUserBean rows are refreshed only for ids already in
                    // that table.
                    updateReplaceOrInsertBatch(list,false);
                }
                // Equal sizes mean every requested id has a bean, so the scan for missing ids is
                // skipped.
                if(uids.size()==ret.size()){
                    return ret;
                }
                // placeholders for users the server did not return
                for (String uid : leftUids) {
                    boolean found = false;
                    // Linear scan of everything collected so far, cached and fetched.
                    for (BaseUserBean bean : ret) {
                        if (TextUtils.equals(uid, bean.getUserId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        ret.add(new BaseUserBean(uid, fuckDirty + uid, ""));
                    }
                }


                return ret;
            }
        } catch (DataException e) {
            //不处理
        } catch (ServerException e) {
            e.printStackTrace();
        }
        // Reached when the body is not a JSON array or interception threw. Every id missing from
        // the cache gets a placeholder, so the caller still gets one bean per id.
        for (String uid : leftUids) {
            ret.add(new BaseUserBean(uid,  fuckDirty + uid, ""));
        }

        return  ret;
    }

    /**
     * Static POST variant used by loadUserBeans. Unlike the private overload, it does not check
     * uids and passes any non-null list to the listener, even an empty one. It stores nothing.
     */
    public static void loadBacthUserBean(ArrayList <String> uids, String tag, final OnLoadBaseUserInfoBatchListener l) {
        if (l == null) {
            return;
        }
        RequestParem parem = getUserInfos(uids);
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner <BaseUserBean>(tag, BaseUserBean.class) {
            @Override
            public boolean onSuccess(List <BaseUserBean> userBeen) throws Exception {
                if (userBeen != null) {
                    l.onSuccess(userBeen);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                boolean isBatchFailed = result!=null;
                if (isBatchFailed&&!result.isSuccess()) {
                    l.onFailed(result);
                }
            }

        });
    }


    /**
     * Builds a POST to the user-info address with the id list under "uid"; how the list is encoded
     * is up to PhpRequestParem.
     */
    public static RequestParem getUserInfos(ArrayList <String> uids) {
        PhpRequestParem params = PhpRequestParem.post(UrlAddress.getUserInfo());
        params.put("uid", uids);
        return params;
    }

    /**
     * Joins ids with a trailing comma for a GET to the brief address: [a,b] gives "a,b,", and an
     * empty list gives "".
     */
    private static RequestParem getUserInfoParam(ArrayList <String> uids) {
        String uidsStr = "";

        for (String uid : uids) {
            uidsStr += uid + ",";
        }
        RequestParem params = JavaRequestParem.get(UrlAddress.getUserBrief());
        params.put("uids", uidsStr);
        return params;
    }


    @Override
    public void login() {
        // Both DAOs come from the current DBManager session; until this runs, the cache methods
        // skip their work or return null.
        userBeanDao= DBManager.getInstance().getDaoSession().getBaseUserBeanDao();
        fUserBeanDao = DBManager.getInstance().getDaoSession().getFUserBeanDao();
    }

    @Override
    public void logout() {
        // Callers still holding this object see null DAOs afterwards, and getInstance() hands out
        // a new manager.
        instance = null;
        userBeanDao = null;
        fUserBeanDao = null;
    }

    public <T extends IBaseUserInfo> void setCacheUsers(List<T> users) {
        setCacheUsers(users,false);
    }

    /**
     * Copies id, real name and avatar from each item, skipping empty ids, then upserts them all.
     * isFriend true also writes every one to the FUserBean table with ftype "0".
     */
    public <T extends IBaseUserInfo> void setCacheUsers(List<T> users,boolean isFriend) {
        if (users == null||users.isEmpty()) {
            return;
        }
        List<BaseUserBean> baseUserBeen = new ArrayList<>();
        for(T baseUserBean:users){
            if(TextUtils.isEmpty(baseUserBean.getUserId())){
                continue;
            }

            baseUserBeen.add(new BaseUserBean(baseUserBean.getUserId(),baseUserBean.getRealName(),baseUserBean.getAvatar()));
        }
        if(!baseUserBeen.isEmpty()&&userBeanDao!=null){
            updateReplaceOrInsertBatch(baseUserBeen,isFriend);
        }
    }

    /**
     * Like setCacheUsers, except every entry also goes to the FUserBean table with ftype "1"
     * through getFUseBeanFollowing.
     */
    public <T extends IBaseUserInfo> void setCacheFollowing(List<T> followings) {
        if (followings == null||followings.isEmpty()) {
            return;
        }
        List<BaseUserBean> baseUserBeen = new ArrayList<>();
        for(T BaseUserBean:followings){
            if(TextUtils.isEmpty(BaseUserBean.getUserId())){
                continue;
            }

            baseUserBeen.add(new BaseUserBean(BaseUserBean.getUserId(),BaseUserBean.getRealName(),BaseUserBean.getAvatar()));
        }
        if(!baseUserBeen.isEmpty()&&userBeanDao!=null){
            updateReplaceOrInsertBatchMyFollowing(baseUserBeen);
        }
    }


    private void updateReplaceOrInsertBatchMyFollowing(List<BaseUserBean> baseUserBeen) {
        if(baseUserBeen==null||baseUserBeen.isEmpty()){
            return;
        }
        if(userBeanDao!=null){
            // One transaction covers the whole base list; the FUserBean rows follow in a second
            // one.
            userBeanDao.insertOrReplaceInTx(baseUserBeen);
        }

        List<FUserBean> fUserBeans = new ArrayList<>();
        for(BaseUserBean baseUserBean:baseUserBeen){
            fUserBeans.add(FUserBean.getFUseBeanFollowing(baseUserBean));
        }
        fUserBeanDao.insertOrReplaceInTx(fUserBeans);
    }
    /**
     * A non-empty real name always overwrites the cached row. An empty one is written only when no
     * row exists yet or the cached name is also empty, so a known name is never replaced by a
     * blank.
     */
    public <T extends IBaseUserInfo> void setCacheUser(T user,boolean isFriend) {
        if(user==null||TextUtils.isEmpty(user.getUserId())||userBeanDao==null){
            return;
        }
        if(!TextUtils.isEmpty(user.getRealName())) {
            updateReplaceOrInsert(new BaseUserBean(user.getUserId(),user.getRealName(),user.getAvatar()),isFriend);
        } else {
            BaseUserBean baseUserBean = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(user.getUserId())).build().unique();
            if(baseUserBean==null){
                updateReplaceOrInsert(new BaseUserBean(user.getUserId(),user.getRealName(),user.getAvatar()),isFriend);
            }else if(!TextUtils.isEmpty(baseUserBean.getName())){
                return;
            }else{
                updateReplaceOrInsert(new BaseUserBean(user.getUserId(),user.getRealName(),user.getAvatar()),isFriend);
            }
        }
    }
    public <T extends IBaseUserInfo> void setCacheUser(T user) {
        setCacheUser(user,false);
    }

    /**
     * Base rows go in one transaction. FUserBean rows (ftype "0") are written one at a time: for
     * every bean when isFriend is true, otherwise only for ids already present there.
     */
    private void updateReplaceOrInsertBatch(List<BaseUserBean> baseUserBeen,boolean isFriend) {
        if(baseUserBeen==null||baseUserBeen.isEmpty()){
            return;
        }
        if(userBeanDao!=null){
            userBeanDao.insertOrReplaceInTx(baseUserBeen);
        }
        for(BaseUserBean bean:baseUserBeen){
            // isFriend(id) runs one count query per bean, after the base insert above.
            if(!isFriend&&!isFriend(bean.getUserId())){
                continue;
            }
            fUserBeanDao.insertOrReplace(FUserBean.getFUseBean(bean));
        }

    }

    /**
     * Does nothing before login(). The FUserBean copy is made when isFriend is set or that id
     * already has a row there.
     */
    private void updateReplaceOrInsert(BaseUserBean baseUserBean,boolean isFriend) {
        if(userBeanDao!=null){
            userBeanDao.insertOrReplace(baseUserBean);
            if(isFriend||isFriend(baseUserBean.getUserId())){
                fUserBeanDao.insertOrReplace(FUserBean.getFUseBean(baseUserBean));
            }

        }
    }

    /**
     * Counts FUserBean rows with this id; any row, whatever its ftype, makes the user a friend.
     */
    private boolean isFriend(String userId){
        if (fUserBeanDao != null&& !TextUtils.isEmpty(userId)) {
            long count = fUserBeanDao.queryBuilder().where(FUserBeanDao.Properties.UserId.eq(userId)).count();
            return count>0;
        }
        return false;
    }
    /**
     * Same count, but against the BaseUserBean table.
     */
    private boolean isExist(String userId){
        if (userBeanDao != null&& !TextUtils.isEmpty(userId)) {
            long count = userBeanDao.queryBuilder().where(BaseUserBeanDao.Properties.UserId.eq(userId)).count();
            return count>0;
        }
        return false;
    }

    /**
     * limit <= 0 means no limit. filters lists user ids to exclude via NOT IN and is ignored when
     * null or empty.
     */
    public List<FUserBean> getFUserList(int limit,List<String> filters){
        if(limit<=0){
            if(filters==null||filters.isEmpty()){
                return  fUserBeanDao.queryBuilder().build().list();
            }else{
                return fUserBeanDao.queryBuilder()
                        .where(FUserBeanDao.Properties.UserId.notIn(filters))
                        .build().list();
            }
        }else{
            if(filters==null||filters.isEmpty()){
                return fUserBeanDao.queryBuilder().limit(limit).build().list();
            }else{
                return fUserBeanDao.queryBuilder()
                        .where(FUserBeanDao.Properties.UserId.notIn(filters))
                        .limit(limit).build().list();
            }
        }
    }

    /**
     * Substring LIKE match on the FUserBean name; % or _ inside realName act as wildcards. Returns
     * null for an empty name or before login(). limit and filters work as in getFUserList, and
     * both where() conditions must hold.
     */
    public List<FUserBean> searchName(String realName,int limit,List<String> filters) {
        if(TextUtils.isEmpty(realName)||fUserBeanDao==null){
            return null;
        }
        if(limit<=0){
            if(filters==null||filters.isEmpty()){
                return fUserBeanDao.queryBuilder()
                        .where(FUserBeanDao.Properties.Name.like("%"+realName+"%")).build().list();
            }else{
                return fUserBeanDao.queryBuilder()
                    .where(FUserBeanDao.Properties.UserId.notIn(filters))
                    .where(FUserBeanDao.Properties.Name.like("%"+realName+"%")).build().list();
            }
        } else{
            if(filters==null||filters.isEmpty()){
                return  fUserBeanDao.queryBuilder()
                        .where(FUserBeanDao.Properties.Name.like("%"+realName+"%")).limit(limit).build().list();
            }else{
                return  fUserBeanDao.queryBuilder()
                        .where(FUserBeanDao.Properties.UserId.notIn(filters))
                        .where(FUserBeanDao.Properties.Name.like("%"+realName+"%")).limit(limit).build().list();
            }
        }
    }
    public List<FUserBean> searchName(String realName,int limit) {
       return searchName(realName, limit, null);
    }

    /**
     * Same substring match over BaseUserBean names; limit is passed through unchanged.
     */
    public List<BaseUserBean> searchBaseUserBeanByName(String key, int limit) {
        return userBeanDao.queryBuilder()
            .where(BaseUserBeanDao.Properties.Name.like("%"+key+"%")).limit(limit).build().list();
    }
}
