/*
 * Lists suggested blog posts for a city in a paged RecyclerView run by
 * BasePullRecyclerViewFragment, and asks for the device location when created. The city starts as
 * a built-in default, is replaced by the shared City.currentCity if one is set, and is sent with
 * each page request. Paging starts at page 1, loads more on pull-up, and refreshes on every
 * resume. Location goes through a runtime permission check: a grant starts the location presenter,
 * a refusal shows a toast, and a found city is stored in City.currentCity.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.company.receive.AycBlogReceiveAdapter;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.main.BlogInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.company.City;
import cn.com.jalmevan.ayc.newVersion.model.company.search.BlogInfoBeanDataList;
import cn.com.jalmevan.ayc.newVersion.student.location.LocationContract;
import cn.com.jalmevan.ayc.newVersion.student.location.LocationPresenter;
import cn.com.jalmevan.ayc.newVersion.utils.AycRQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

public class AycBlogCompanySuggestFragment extends BasePullRecyclerViewFragment<BlogInfoBeanDataList, BlogInfoBean> implements IBeanTypes, LocationContract.IView, HeaderScrollHelper.ScrollableContainer {
    /**
     * Default city name, used when City.currentCity is still null at onCreate.
     */
    private String city = "上海";
    /**
     * Location presenter created in onCreate and detached in onDetach.
     */
    private LocationContract.IPresenter mLocationP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.bundle;
        // Created before location(), whose permission callback uses it.
        mLocationP = new LocationPresenter(this, requestTag);

        // Copies the shared city once; later changes to City.currentCity do not reach this
        // fragment's field.
        if (City.currentCity != null) {
            city = City.currentCity;
        }
        location();
    }

    @Override
    protected int getFirstPageNo() {
        // Suggest pages count from 1, unlike the search fragment's 0.
        return 1;
    }

    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public BaseRecyclerViewAdapter<BlogInfoBean> getAdapter() {
        return new AycBlogReceiveAdapter(mActivity, list);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        recyclerView.addItemDecoration(new CommonDecoration(mActivity, 1, 1, mActivity.getResources().getColor(R.color.color_efefef)));
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Sends the city field as it stood after onCreate.
        return AycRQUtils.getNewAycSuggestBlog(city);
    }

    @Override
    public Class<BlogInfoBeanDataList> getDataClass() {
        return BlogInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BlogInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BlogInfoBean>() {
            @Override
            public void onClick(int position, BlogInfoBean infoBean) {
                JumpUtils.toAycJobBlogFragment(mActivity, JOB_BLOG_MAIN_TYPE_COMPANY, infoBean.getUser().getUserId(), null);

            }
        };
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    public void location() {
        // A granted permission starts locating; a refusal is handled the same way as a rejected
        // location request.
        RunTimePermissionUtils.onLocation(mActivity, new PermissionCallback() {
            @Override
            public void onPermissionSucess() {
                mLocationP.startLocation();
            }

            @Override
            public void onPermissionFailure() {
                onLocationReject();
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the location presenter together with the fragment.
        mLocationP.onDetach();
    }

    /**
     * Nothing is shown while locating.
     */
    @Override
    public void onLocatinng() {
    }

    @Override
    public void onLocationFail(String reson) {
        AlyToast.show(reson);
    }

    @Override
    public void onLocationReject() {
        AlyToast.show("定位权限被拒绝，请打开后重试...");
    }

    @Override
    public void onLocationSuccess(String city) {
        // An empty result leaves the previous shared city in place; the city field used for
        // requests is not updated here.
        if (!TextUtils.isEmpty(city)) {
            City.currentCity = city;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment is resumed.
        onRefresh();
    }
}
