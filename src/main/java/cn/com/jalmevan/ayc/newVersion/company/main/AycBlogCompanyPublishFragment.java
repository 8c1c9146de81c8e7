/*
 * Shows a company's published jobs in a vertical RecyclerView and reloads them on every resume.
 * The company id comes from the fragment bundle under "key-id". When it is absent, the info
 * presenter first loads the company info, and fillCompanyInfo keeps the id and then requests the
 * jobs, so later reloads go straight to the job request. Results arrive through fillPublishJob,
 * which hands the list, possibly null, to the adapter.
 */
package cn.com.jalmevan.ayc.newVersion.company.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.model.student.jobList.JobInfoBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyInfoBean;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.im.imgift.hall.CommonDecoration;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;

import java.util.List;

public class AycBlogCompanyPublishFragment extends BaseLodingFragment implements AycBlogCompanyInfoContract.IView, AycBlogCompanyPublishContract.IView, IBeanTypes, HeaderScrollHelper.ScrollableContainer {
    private RecyclerView rv;
    private AycBlogCompanyJobAdapter adapter;
    private List<JobInfoBean> jobList;
    private AycBlogCompanyPublishContract.IPresenter presenter;
    private AycBlogCompanyInfoContract.IPresenter infoPresenter;
    private String companyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is the base fragment's field; without it companyId stays null and the id is
        // fetched later through the info presenter.
        if (bundle != null) {
            companyId = bundle.getString("key-id");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.ayc_fragment_rv;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        // Both presenters are created here, after onCreate, and onReloadData does nothing until
        // they exist.
        presenter = new AycBlogCompanyPublishPresenter(this, requestTag);
        infoPresenter = new AycBlogCompanyInfoPresenter(this, requestTag);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.addItemDecoration(new CommonDecoration(mActivity, 1, 1, mActivity.getResources().getColor(R.color.color_efefef)));
        rv.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false));

        // jobList is null on first creation, so the adapter starts empty and gets data later
        // through setData.
        adapter = new AycBlogCompanyJobAdapter(mActivity, jobList);
        rv.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // Guards calls made before initSuccessView has created the presenters.
        if (presenter != null && infoPresenter != null) {
            // without a company id, load the company info first to obtain it
            if (companyId != null) {
                presenter.getPublishJob(companyId);
            } else {
                infoPresenter.getCompanyInfo(null);

            }
        }
    }


    @Override
    public void fillPublishJob(List<JobInfoBean> jobList) {
        // Kept in the field so an adapter rebuilt in initSuccessView starts from the last loaded
        // list.
        this.jobList = jobList;
        adapter.setData(jobList);
    }

    @Override
    public void fillCompanyInfo(CompanyInfoBean companyInfoBean) {
        // Once a non-null id is stored here, later resumes skip the info request and call
        // getPublishJob directly.
        companyId = companyInfoBean.getCompany_id();
        presenter.getPublishJob(companyId);
    }

    @Override
    public View getScrollableView() {
        // Exposes the job list as the scrollable part for HeaderScrollHelper.
        return rv;
    }
}
