/*
 * Holds the content for one home header row: a school, banners, navigation entries and a user, as
 * a plain mutable bean. AppHomeHeaderVm keeps one instance per header row and fills only the field
 * that its row shows.
 */
package cn.com.jalmevan.home311.vm;

import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.List;

public class AppHomeHeaderData {
    private School school;
    private List<BannerBean> bannerBeanList;
    private List<HomeNavigation> homeNavigationList;
    private UserBean3 userBean3;

    public School getSchool() {
        return school;
    }

    public void setSchool(School school) {
        this.school = school;
    }

    public List<BannerBean> getBannerBeanList() {
        return bannerBeanList;
    }

    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        this.bannerBeanList = bannerBeanList;
    }

    public List<HomeNavigation> getHomeNavigationList() {
        return homeNavigationList;
    }

    public void setHomeNavigationList(List<HomeNavigation> homeNavigationList) {
        this.homeNavigationList = homeNavigationList;
    }

    public UserBean3 getUserBean3() {
        return userBean3;
    }

    public void setUserBean3(UserBean3 userBean3) {
        this.userBean3 = userBean3;
    }

    /**
     * A row counts as empty only when every field is null and both lists are null or have no
     * entries. A non-null but blank School still makes the row non-empty, which is why
     * AppHomeHeaderVm.setSchool stores a new School in place of null.
     */
    public boolean isEmpty() {
        return school == null && (bannerBeanList == null || bannerBeanList.isEmpty()) && (homeNavigationList == null || homeNavigationList.isEmpty()) && userBean3 == null;
    }


}
