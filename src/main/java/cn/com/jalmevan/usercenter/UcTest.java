/*
 * Fixed sample data for the user-center screens: each public static method builds and returns new
 * beans filled with literal values, so callers can render a profile, an activity feed, a user list
 * or a school list with no other data source. The methods share no state and need no call order.
 * The two private getUserBean3 overloads fill a user from a few arguments, and getUserList builds
 * its list through the four-argument overload.
 */
package cn.com.jalmevan.usercenter;

import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.usercenter.model.profile.UserProfileBean;
import cn.com.jalmevan.usercenter.model.school.UcSchool;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.ArrayList;
import java.util.List;

public class UcTest {

    /**
     * Assembles one profile: the counters, the profile's own user and two visitors. New objects
     * are built on every call, so a caller may change the result without affecting later calls.
     */
    public static UserProfileBean getUserProfileBean() {
        UserProfileBean userProfileBean = new UserProfileBean();

        userProfileBean.setAlbumCt(109);
        userProfileBean.setFeedCt(34);
        userProfileBean.setFollowbyCt(343);
        userProfileBean.setPostCt(12);
        userProfileBean.setFollowCt(123);
        userProfileBean.setVisitorCt(133);
        // The total visitor count is the only counter set as a long; the others are ints.
        userProfileBean.setVisitorTotalCt(343654L);
        userProfileBean.setRelation(1);

        // The profile's own user; the two visitors below reuse the same id "10086", name and
        // school, so the id is not unique across this data.
        UserBean3 userBean3 = new UserBean3();
        userBean3.setRelation(1);
        userBean3.setGender(0);
        userBean3.setUserId("10086");
        userBean3.setAvatar("http://dl.avatar-host.example/1.jpg");
        userBean3.setName("路人甲");
        userBean3.setEntityName("贵州大学");
        userBean3.setSubEntityName("材料与冶金学院");
        userProfileBean.setUser(userBean3);

        // Visitors keep insertion order, userBean3_1 first, then userBean3_2; the two differ only
        // in avatar.
        List<UserBean3> users = new ArrayList<>();
        UserBean3 userBean3_1 = new UserBean3();
        userBean3_1.setRelation(1);
        userBean3_1.setGender(0);
        userBean3_1.setUserId("10086");
        userBean3_1.setAvatar("http://img2.imgtn.bdimg.com/it/u=1564533037,3918553373&fm=21&gp=0.jpg");
        userBean3_1.setName("路人甲");
        userBean3_1.setEntityName("贵州大学");
        userBean3_1.setSubEntityName("材料与冶金学院");

        UserBean3 userBean3_2 = new UserBean3();
        userBean3_2.setRelation(1);
        userBean3_2.setGender(0);
        userBean3_2.setUserId("10086");
        userBean3_2.setAvatar("http://ww2.sinaimg.cn/crop.0.0.1242.1242.1024/005EWUXPjw8eto7cdd42wj30yi0yiabz.jpg");
        userBean3_2.setName("路人甲");
        userBean3_2.setEntityName("贵州大学");
        userBean3_2.setSubEntityName("材料与冶金学院");

        users.add(userBean3_1);
        users.add(userBean3_2);

        userProfileBean.setVisitors(users);

        return userProfileBean;
    }

    /**
     * Returns a single activity feed whose values match the first entry of getFeedTestList: feed
     * type 301, action type 0, 888 joined of 1000, status 0.
     */
    public static UserFeedBean getActivity() {
        UserFeedBean userFeedBean = new UserFeedBean();
        userFeedBean.setFeedType(301);
        userFeedBean.setActionType(0);
        ActivityInfoBean activityInfoBean = new ActivityInfoBean();
        List<String> images = new ArrayList<>();
        images.add("http://img1.mydrivers.com/img/20140701/25dd8788193d44f3afbadca4bc21b3a7.gif");
        activityInfoBean.setImages(images);
        userFeedBean.setActivity(activityInfoBean);
        activityInfoBean.setTotalNumber(1000);
        activityInfoBean.setJoinNumber(888);
        activityInfoBean.setTitle("什么活动不活动的1111");
        activityInfoBean.setAddr("永不回头的山丘");
        activityInfoBean.setStartTime(10000000L);
        activityInfoBean.setEndTime(20000000L);
        activityInfoBean.setStatus(0);
        return userFeedBean;
    }

    /**
     * Builds five activity feeds, each in its own brace block so the same local names can be
     * reused. All use feed type 301, one image and the same address and times; they vary in title
     * suffix (1111 to 5555), image, join count (888, 888, 1000, 1000, 1000), status (0, 1, 1, 2,
     * 2) and, for the last one only, action type.
     */
    public static List<UserFeedBean> getFeedTestList() {
        List<UserFeedBean> feedBeans = new ArrayList<>();

        HolderInfoBean holderInfoBean = new HolderInfoBean();
        holderInfoBean.setName("Fuck");

        {
            // Each block attaches the activity to the feed first and sets its fields afterwards,
            // then adds the feed to the list.
            UserFeedBean userFeedBean = new UserFeedBean();
            userFeedBean.setFeedType(301);
            userFeedBean.setActionType(0);
            ActivityInfoBean activityInfoBean = new ActivityInfoBean();
            List<String> images = new ArrayList<>();
            images.add("http://img1.mydrivers.com/img/20140701/25dd8788193d44f3afbadca4bc21b3a7.gif");
            activityInfoBean.setImages(images);
            userFeedBean.setActivity(activityInfoBean);
            activityInfoBean.setTotalNumber(1000);
            activityInfoBean.setJoinNumber(888);
            activityInfoBean.setTitle("什么活动不活动的1111");
            activityInfoBean.setAddr("永不回头的山丘");
            activityInfoBean.setStartTime(10000000L);
            activityInfoBean.setEndTime(20000000L);
            activityInfoBean.setStatus(0);

            feedBeans.add(userFeedBean);
        }

        {
            UserFeedBean userFeedBean = new UserFeedBean();
            userFeedBean.setFeedType(301);
            userFeedBean.setActionType(0);
            ActivityInfoBean activityInfoBean = new ActivityInfoBean();
            List<String> images = new ArrayList<>();
            images.add("http://img5.duitang.com/uploads/item/201502/03/20150203101954_QGEYd.thumb.224_0.jpeg");
            activityInfoBean.setImages(images);
            userFeedBean.setActivity(activityInfoBean);
            activityInfoBean.setTotalNumber(1000);
            activityInfoBean.setJoinNumber(888);
            activityInfoBean.setTitle("什么活动不活动的2222");
            activityInfoBean.setAddr("永不回头的山丘");
            activityInfoBean.setStartTime(10000000L);
            activityInfoBean.setEndTime(20000000L);
            activityInfoBean.setStatus(1);

            feedBeans.add(userFeedBean);
        }

        {
            UserFeedBean userFeedBean = new UserFeedBean();
            userFeedBean.setFeedType(301);
            userFeedBean.setActionType(0);
            ActivityInfoBean activityInfoBean = new ActivityInfoBean();
            List<String> images = new ArrayList<>();
            images.add("http://d.hiphotos.baidu.com/image/pic/item/b03533fa828ba61edb3ac7c74534970a314e5905.jpg");
            activityInfoBean.setImages(images);
            userFeedBean.setActivity(activityInfoBean);
            activityInfoBean.setTotalNumber(1000);
            // From this entry on the join count equals the total, 1000 of 1000, against 888 of
            // 1000 in the first two entries.
            activityInfoBean.setJoinNumber(1000);
            activityInfoBean.setTitle("什么活动不活动的3333");
            activityInfoBean.setAddr("永不回头的山丘");
            activityInfoBean.setStartTime(10000000L);
            activityInfoBean.setEndTime(20000000L);
            activityInfoBean.setStatus(1);

            feedBeans.add(userFeedBean);
        }

        {
            UserFeedBean userFeedBean = new UserFeedBean();
            userFeedBean.setFeedType(301);
            userFeedBean.setActionType(0);
            ActivityInfoBean activityInfoBean = new ActivityInfoBean();
            List<String> images = new ArrayList<>();
            images.add("http://b.hiphotos.baidu.com/image/pic/item/b3119313b07eca804c80360f952397dda0448354.jpg");
            activityInfoBean.setImages(images);
            userFeedBean.setActivity(activityInfoBean);
            activityInfoBean.setTotalNumber(1000);
            activityInfoBean.setJoinNumber(1000);
            activityInfoBean.setTitle("什么活动不活动的4444");
            activityInfoBean.setAddr("永不回头的山丘");
            activityInfoBean.setStartTime(10000000L);
            activityInfoBean.setEndTime(20000000L);
            // Statuses across the five entries run 0, 1, 1, 2, 2, so each of these three values is
            // covered at least once.
            activityInfoBean.setStatus(2);

            feedBeans.add(userFeedBean);
        }

        {
            UserFeedBean userFeedBean = new UserFeedBean();
            userFeedBean.setFeedType(301);
            // The only entry with an action type other than 0; its other values match the fourth
            // entry apart from the title.
            userFeedBean.setActionType(401);
            ActivityInfoBean activityInfoBean = new ActivityInfoBean();
            List<String> images = new ArrayList<>();
            images.add("http://b.hiphotos.baidu.com/image/pic/item/b3119313b07eca804c80360f952397dda0448354.jpg");
            activityInfoBean.setImages(images);
            userFeedBean.setActivity(activityInfoBean);
            activityInfoBean.setTotalNumber(1000);
            activityInfoBean.setJoinNumber(1000);
            activityInfoBean.setTitle("什么活动不活动的5555");
            activityInfoBean.setAddr("永不回头的山丘");
            activityInfoBean.setStartTime(10000000L);
            activityInfoBean.setEndTime(20000000L);
            activityInfoBean.setStatus(2);

            feedBeans.add(userFeedBean);
        }
        return feedBeans;
    }

    /**
     * Two-argument overload: sets name, avatar, gender 0 and the fixed user id "316127", but
     * leaves entity name and relation unset.
     */
    private static UserBean3 getUserBean3(String head, String name) {
        UserBean3 userBean3 = new UserBean3();
        userBean3.setName(name);
        userBean3.setAvatar(head);
        userBean3.setGender(0);
        userBean3.setUserId("316127");
        return userBean3;
    }

    /**
     * Ten users, all built by the four-argument overload, so none of them has a user id. Relations
     * in list order are 3, 3, 0, 1, 2, 0, 0, 1, 1, 2; most entries repeat the same avatar and name
     * and differ only in entity name and relation.
     */
    public static List<UserBean3> getUserList() {
        List<UserBean3> userBean3s = new ArrayList<>();
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "傻逼大学", 3));
        userBean3s.add(getUserBean3("http://f.hiphotos.baidu.com/image/pic/item/a2cc7cd98d1001e904cc1be7bc0e7bec55e79761.jpg", "爽歪歪", "二货大学", 3));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/4ec2d5628535e5dd2820232370c6a7efce1b623a.jpg", "哇哈哈", "特八大学", 0));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "特马大学", 1));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "他么大学", 2));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "他妹大学", 0));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "特哥大学", 0));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "特解大学", 1));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "特低大学", 1));
        userBean3s.add(getUserBean3("http://h.hiphotos.baidu.com/image/pic/item/8694a4c27d1ed21b411699e5af6eddc450da3fd6.jpg", "哇哈哈", "什么大学", 2));
        return userBean3s;
    }

    /**
     * Four-argument overload: sets entity name and relation from the arguments and gender 0, but
     * no user id, unlike the two-argument form.
     */
    private static UserBean3 getUserBean3(String head, String name, String entityName, int relation) {
        UserBean3 userBean3 = new UserBean3();
        userBean3.setName(name);
        userBean3.setAvatar(head);
        userBean3.setGender(0);
        userBean3.setEntityName(entityName);
        userBean3.setRelation(relation);
        return userBean3;
    }

    /**
     * Five schools; the two flags are passed by position. Only "UAA" and "UBA" have the first flag
     * false, and only "UBA" has the second flag true.
     */
    public static List<UcSchool> getSchoolList() {
        List<UcSchool> schools = new ArrayList<>();
        schools.add(new UcSchool("MIT", true, false));
        schools.add(new UcSchool("USCA", true, false));
        schools.add(new UcSchool("UAA", false, false));
        schools.add(new UcSchool("UBA", false, true));
        schools.add(new UcSchool("UIIT", true, false));
        return schools;
    }
}
