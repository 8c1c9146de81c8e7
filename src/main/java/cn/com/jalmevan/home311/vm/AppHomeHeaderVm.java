/*
 * Drives the four fixed rows of the home page header (school, banner carousel, navigation grid and
 * post composer) as a ViewModle over AppHomeHeaderData. The constructor seeds four placeholder
 * items. Each setter writes into its own slot and calls notifyItemChanged for that index, so
 * callers never add or remove rows. getItemViewType maps a row to its index, or to 4 when the slot
 * holds nothing, and onCreateViewHolder turns type 4 into a blank SpaceViewHolder.
 */
package cn.com.jalmevan.home311.vm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.LastData;
import cn.com.jalmevan.adapter.SpaceViewHolder;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.home311.mvp.IHomeContact;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

import java.util.ArrayList;
import java.util.List;

public class AppHomeHeaderVm extends ViewModle<AppHomeHeaderData> {
    private LayoutInflater inflater;
    // 数据
    // 0--------学校信息
    // 1--------banner信息
    // 2--------首页导航栏信息
    // 3--------发布框信息

    private IHomeContact.IPresenter homePresenter;


    /**
     * Four placeholders are created up front. This lets getItem resolve for indices 0 to 3 before
     * any data arrives, and each setter below can write into its slot by index.
     */
    public AppHomeHeaderVm(IHomeContact.IPresenter homePresenter) {
        List<AppHomeHeaderData> dataList = new ArrayList<>();
        dataList.add(new AppHomeHeaderData());
        dataList.add(new AppHomeHeaderData());
        dataList.add(new AppHomeHeaderData());
        dataList.add(new AppHomeHeaderData());
        setDataList(dataList);
        this.homePresenter = homePresenter;
    }


    @Override
    public BaseViewHolder<AppHomeHeaderData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created lazily from the first parent's context and reused for later
        // holders.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        // Type 4 marks an empty slot, and any type without a layout also gets a blank space
        // holder, so the switch below only receives types 0 to 3.
        if (viewType == 4 || getLayoutId(viewType) == 0)
            return new SpaceViewHolder(parent);
        switch (viewType) {
            case 0:
                return new HomeSchoolHolder(inflater, parent, getLayoutId(viewType), this);
            case 1:
                return new HomeBannerHolder(getItemView(parent, viewType));
            case 2:
                return new HomeNacHolder(getItemView(parent, viewType));
            case 3:
                return new HomeRelaseHolder(inflater, parent, getLayoutId(viewType), this)
                        .setHomePresenter(homePresenter);
            default:
                return new SpaceViewHolder(parent);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.home_header_school;
            case 1:
                return R.layout.home_header_banner;
            case 2:
                return R.layout.home_header_nav;
            case 3:
                return R.layout.home_header_relase;
            default:
                return 0;

        }
    }

    @Override
    public int getItemViewType(int dataPosition) {
        AppHomeHeaderData headerData = getItem(dataPosition);
        // For example, row 1 with a null banner list reports type 4 and renders as blank space,
        // while the same row with banners reports type 1.
        return headerData.isEmpty() ? 4 : dataPosition;
    }

    @Override
    public LastData<AppHomeHeaderData> getLastData(int dataPosition) {
        // Row 0 has no predecessor. Every later row, whatever its index, reports row 0 and row 0's
        // current layout as the preceding data.
        if (dataPosition == 0) return null;
        return new LastData<AppHomeHeaderData>(0, getItem(0), getLayoutId(getItemViewType(0)));
    }

    public School getSchool() {
        return getItem(0).getSchool();
    }

    public void setSchool(School school) {
        // Storing an empty School instead of null keeps row 0 non-empty under
        // AppHomeHeaderData.isEmpty, so the school layout is still used.
        if (school == null)
            school = new School();
        getItem(0).setSchool(school);
        notifyItemChanged(0);
    }

    public List<BannerBean> getBannerBeanList() {
        return getItem(1).getBannerBeanList();
    }

    public void setBannerBeanList(List<BannerBean> bannerBeanList) {
        getItem(1).setBannerBeanList(bannerBeanList);
        notifyItemChanged(1);
    }

    public List<HomeNavigation> getHomeNavigationList() {
        return getItem(2).getHomeNavigationList();
    }

    public void setHomeNavigationList(List<HomeNavigation> homeNavigationList) {
        getItem(2).setHomeNavigationList(homeNavigationList);
        notifyItemChanged(2);
    }

    public UserBean3 getUserBean3() {
        return getItem(3).getUserBean3();
    }

    public void setUserBean3(UserBean3 userBean3) {
        getItem(3).setUserBean3(userBean3);
        notifyItemChanged(3);
    }
}
