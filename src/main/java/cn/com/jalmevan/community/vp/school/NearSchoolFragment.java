/*
 * Shows the school found from the current location plus a list of other nearby schools, and
 * returns the chosen school to the caller. Lifecycle callbacks are forwarded to `SchoolPresenter`,
 * which runs location and the network request and calls back into the view methods here.
 * `loadOver` reads the list from `NearSchoolCache`, which the presenter fills. Choosing a school,
 * either here or through the search fragment, finishes with a Bundle holding the school under
 * "key-bean".
 */
package cn.com.jalmevan.community.vp.school;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.shcool.School;

import java.util.ArrayList;
import java.util.List;

public class NearSchoolFragment extends BaseFragment implements ISchoolContract.IView,
        View.OnClickListener {
    private ImageView ivLocation;
    private ImageView ivRefresh;
    private TextView tvLocation;

    RecyclerView recyclerView;

    /**
     * A working copy of the cached list, from which the location school is removed before display.
     */
    List<School> list=new ArrayList<>();
    private School locationSchool;
    private LinearLayout llContentRoot;
    private SchoolAdapter schoolAdapter;

    ISchoolContract.IPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created here, before onCreateView and initView, both of which call into
        // it.
        presenter=new SchoolPresenter(this);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Lets the presenter restart the rotating icon if a location run is still active when the
        // view is rebuilt.
        presenter.onFragmentCreateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the icon animation while locating, since the views are going away.
        presenter.oFragmentnDestoryView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops location updates when the fragment leaves its activity.
        presenter.onFragmentDettach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_fragment_near_school;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivLocation = (ImageView) findViewById(R.id.img_select_school);
        ivRefresh = (ImageView) findViewById(R.id.img_select_refresh);
        tvLocation = (TextView) findViewById(R.id.tv_location_result);
        llContentRoot = (LinearLayout) findViewById(R.id.contentRoot);

        recyclerView = (RecyclerView) findViewById(R.id.list_near_school);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        schoolAdapter = new SchoolAdapter(mActivity);
        recyclerView.setAdapter(schoolAdapter);

        // Location starts only after the adapter is attached, because the presenter's completion
        // path calls loadOver, which uses schoolAdapter.
        presenter.startLocation();

        ivRefresh.setOnClickListener(this);
        findViewById(R.id.locationShcoll).setOnClickListener(this);

        findViewById(R.id.headerSearch).setOnClickListener(this);

        schoolAdapter.setOnItemClickListener(new OnItemClickListener<School>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, School item, int position) {
                backWithData(item);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, School item, int
                    position) {
                return false;
            }
        });

    }

    @Override
    public void startLocationAnim(Animation a) {
        ivRefresh.setVisibility(View.GONE);
        ivLocation.startAnimation(a);
    }


    @Override
    public void stopLocationAnim() {
        // The null checks allow this to run from a callback when the views have not been bound.
        if (ivRefresh != null) {
            ivRefresh.setVisibility(View.VISIBLE);
        }
        if (ivLocation != null) {
            ivLocation.clearAnimation();
        }
    }

    @Override
    public void setLocationResult(String s) {
        setTextView(tvLocation, s);
    }

    @Override
    public void setAnimPic() {
        ivLocation.setImageResource(R.drawable.icon_select_school_loding);
    }

    @Override
    public void setLoctionPic() {
        if (ivLocation != null) {
            ivLocation.setImageResource(R.drawable.icon_select_school_location);
        }
    }

    @Override
    public void loadOver() {
        list.clear();
        list.addAll(NearSchoolCache.getInstance().getNearSchoolList());
        // The location school is shown in its own row, so it is removed from the list to avoid
        // showing it twice; a null locationSchool removes nothing.
        list.remove(locationSchool);
        schoolAdapter.setDatas(list);
    }

    @Override
    public void hideFujinView() {

        // Reached from the presenter when the school request ends with an error code other than
        // -10000; the whole nearby-list block is hidden.
        tvLocation.setText("定位失败，请刷新重试");
        llContentRoot.setVisibility(View.GONE);
    }

    @Override
    public void showFujinView() {
        llContentRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLocationSchool(School school) {
        locationSchool=school;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("选择学校");
    }


    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.img_select_refresh) {
            presenter.startLocation();

        } else if (i == R.id.headerSearch) {
            this.turnNextFragment(new SerachSchoolFragment());

        } else if (i == R.id.locationShcoll) {
            // The location row does nothing until a location search has produced a school.
            if (locationSchool == null) {
                return;
            }
            backWithData(locationSchool);

        }
    }


    /**
     * Returns the school under "key-bean", the same key the search fragment uses, so the caller
     * reads one key from either screen.
     */
    private void backWithData(School school) {
        Bundle b = new Bundle();
        b.putParcelable("key-bean", school);
        finishAllWithResult(b);
    }


    @Override
    protected String getPageName() {
        return "首页-附近的学校";
    }
}
