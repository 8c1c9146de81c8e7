/*
 * Wraps friend and organization requests for the guide flow: nearly every method builds a request
 * with FriendRQUtils and hands it with the caller's listener to the shared network interface, so
 * results arrive only through that listener. Two pieces of state sit alongside. A per-instance
 * college list, filled only by setmCollegeList, backs the local substring search in searchCollege,
 * so callers must store the list before searching. A static hint, filled only by setHint, lets
 * getGuideHintString answer without a request.
 */
package cn.com.jalmevan.relation.model.guide;

import android.text.TextUtils;

import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.relation.model.OptionsBean;
import cn.com.jalmevan.relation.utils.FriendRQUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideBeanDS {

    /**
     * Null until setmCollegeList is called; getCollegeList does not fill it.
     */
    private List<GuideBean> mCollegeList;


    /**
     * Static, so one cached hint is shared by every caller; it counts as cached only when its
     * message is non-empty.
     */
    private static GuideHintResultBean mHint;

    /**
     * Each searchCollege call invokes exactly one of these two methods, on the calling thread.
     */
    public interface IDataCallback{
        void onDataNotAvailable();
        void onDataLoaded(List<GuideBean> guideBeanList);
    }

    /**
     * 校园搜索
     * @param name
     * @param request
     */
    public static void searchScholl(String name,RequestListner<GuideBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendSchollList(name),request);
    }

    //根据位置获取学校列表
    public static void getFriendLocationSchollList(String longitude,String latitude,RequestListner request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendLocationSchollList(longitude,latitude),request);
    }



    public static void getFriendSchoolChangeEnable(String schoolId, RequestListner listner) {
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendSchoolChangeEnable(schoolId), listner);
    }


    public List<GuideBean> getmCollegeList() {
        return mCollegeList;
    }

    public void setmCollegeList(List<GuideBean> mCollegeList) {
        this.mCollegeList = mCollegeList;
    }

    public  void getCollegeList(String schoolid,RequestListner<GuideBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendCollegeList(schoolid),request);
    }

    public  void searchCollege(String name,final IDataCallback idataCallback){
        // TextUtils.isEmpty is true for null as well as "", so a null name, like a missing or
        // empty list, ends in onDataNotAvailable.
        if(mCollegeList==null||mCollegeList.isEmpty()||TextUtils.isEmpty(name)){
            idataCallback.onDataNotAvailable();
            return;
        }
        List<GuideBean> list=new ArrayList<GuideBean>();
        for(GuideBean bean: mCollegeList){
            // Case-sensitive substring match on the label: searching "Art" keeps "Fine Arts" but
            // not "art history".
            if(bean.getLabel().contains(name)){
                list.add(bean);
            }
        }
        // An empty match is reported as unavailable, so onDataLoaded never receives an empty list.
        if(!list.isEmpty()){
            idataCallback.onDataLoaded(list);
        }else{
            idataCallback.onDataNotAvailable();
        }
    }

    public  static void getUserYearList(String college,RequestListner<GuideBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendUserYearList(college),request);
    }

    public  static void getFriendDegreeList(String college,RequestListner<GuideBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendDegreeList(college),request);
    }

    /**
     * 获取org2
     * @param org_id
     * @param degree
     * @param year
     * @param request
     */
    public static void getFriendGradeOrgId(String org_id,String degree, String year,RequestListner<GuideGradeOrgIdBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendGradeOrgId(org_id,degree, year),request);
    }

    /**
     * 各班班级
     * @param org_id
     * @param request
     */
    public static  void getFriendClassList(String org_id,RequestListner<OptionsBean> request){
       NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendClassList(org_id),request);
    }

    /**
     * 加入org
     * @param org_id
     * @param year
     * @param request
     */
    public static void joinOrg(String org_id,String year,RequestListner<String> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendJoinOrg(org_id,year),request);
    }

    //获取org为entity信息
    public static void getFriendEntitiyInfo(String entity_id, RequestListner<Org2EntityBean> request){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendEntitiyInfo(entity_id),request);
    }

    /**
     * 刷新已加入org列表
     * @param listener
     */
    public static void hadJoinOrg(RequestListner<GuideResultBean> listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendHadJoinOrg(),listener);
    }


    public static void setHint(GuideHintResultBean hint){
        mHint=hint;
    }

    /**
     * 获取引导提示，已有缓存时直接返回缓存
     * @param listener
     */
    public static void getGuideHintString(RequestListner<GuideHintResultBean> listener){
        // On a cache hit the listener's onStart, onSuccess and onEnd are called here in that
        // order, with onEnd given ResultMessage.success(), and no request is sent.
        if(mHint!=null&&!TextUtils.isEmpty(mHint.getMessage())){
            listener.onStart();
            // An exception from onSuccess is only printed, so onEnd still runs.
            try {
                listener.onSuccess(mHint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.onEnd(ResultMessage.success());
        }else {
            // Nothing here stores the response in mHint; a caller must pass it to setHint for
            // later calls to hit the cache.
            NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getFriendGuideHint(), listener);
        }
    }


    // 获取学校信息
    public static void getSchoolInfo(String orgId, RequestListner listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getSchoolInfo(orgId),listener);
    }


    //改变学校
    public static void getSetNewSchool(String schoolId, RequestListner<String> listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getSetNewSchool(schoolId),listener);
    }

    //注册时选完组织
    public static void getRegisterClubSchool(String orgId,String degree,String year,RequestListner<String> listener){
        NetInterfaceFactory.getNetInterface().doRequest(FriendRQUtils.getRegisterClubSchool(orgId,degree,year),listener);
    }


}
