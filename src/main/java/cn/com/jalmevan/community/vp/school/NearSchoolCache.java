/*
 * Keeps one process-wide list of nearby schools. It is filled by the presenter after a location
 * search and read by the fragment and any code needing a default school. Each read re-syncs the
 * logged-in user's own school into the list. `clear` drops the singleton so the next `getInstance`
 * starts empty.
 */
package cn.com.jalmevan.community.vp.school;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import java.util.ArrayList;
import java.util.List;

public class NearSchoolCache {

    private static NearSchoolCache ourInstance;

    //临时学校
    private String tempSchoolId="1";

    private List<School> nearSchoolList=new ArrayList<>();
    private School localScholl=new School();

    private School tempSchool=new School();

    /**
     * Lazy singleton creation with a second null check inside the class lock, so two threads
     * racing past the first check still create only one instance.
     */
    public static NearSchoolCache getInstance() {
        if(ourInstance==null){
            synchronized (NearSchoolCache.class){
                if(ourInstance==null){
                    ourInstance=new NearSchoolCache();
                }
            }
        }

        return ourInstance;
    }

    private NearSchoolCache() {
        tempSchool.setSchoolName("俺来也西游大学");
        tempSchool.setSchoolId(tempSchoolId);
    }



    /**
     * Rebuilds the user's school from the current user bean on every call. When logged in, it is
     * put at index 0 if absent; when logged out, it is removed. Membership depends on
     * School.equals.
     */
    public List<School> getNearSchoolList() {

        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        localScholl.setSchoolId(userBean3!=null?userBean3.getEntityId():tempSchoolId);
        localScholl.setSchoolName(userBean3!=null?userBean3.getEntityName():"");

        if(Constant.isLogin){
            if(!nearSchoolList.contains(localScholl)){
                nearSchoolList.add(0,localScholl);
            }
        }else {
            if(nearSchoolList.contains(localScholl)){
                nearSchoolList.remove(localScholl);
            }
        }
        return nearSchoolList;
    }

    public void setNearSchoolList(List<School> schoolList) {

        if(schoolList!=null){
            nearSchoolList.clear();
            nearSchoolList.addAll(schoolList);
        }
    }

    public School getNearestSchool(){

        List<School> nearSchoolList = getNearSchoolList();

        // With no schools, the fixed fallback school built in the constructor is returned.
        if(nearSchoolList.size()==0)return tempSchool;

        return nearSchoolList.get(0);
    }


    public String getNearestSchoolId(){

        return getNearestSchool().getSchoolId();
    }

    /**
     * Setting the instance to null means later getInstance calls build a new cache, while holders
     * of the old reference keep the emptied list.
     */
    public void clear() {
        nearSchoolList.clear();
        ourInstance=null;
    }

    /**
     * When logged in, one entry may be the user's own school, so a size of zero or one still means
     * a load is needed; when logged out, only an empty list needs one.
     */
    public boolean isNeedLoad() {

        return Constant.isLogin?nearSchoolList.size()<=1:nearSchoolList.size()==0;
    }
}
