/*
 * Shows the current user's education history as a pull-to-refresh, load-more list, fetched for
 * Constant.JobBlogId and parsed as EduExpInfoWrapper3. The base fragment drives loading through
 * getRequestParem, getDataClass and the adapter built here over its shared list. The toolbar's add
 * button and a tap on a row both open the education detail screen, with mode 1 and no bean for a
 * new entry, or mode 0 with the tapped bean for an edit. When that screen returns RESULT_OK with
 * request code 1004, the list reloads.
 */
package cn.com.jalmevan.usercenter.ayc.exp.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 教育经历列表
 */
public class UcAycEduExpListFragment extends BasePullRecyclerViewFragment<EduExpInfoWrapper3, EduExpInfoBean> {
    @Override
    public void initToolBar() {
        // The banner may be absent, so the toolbar setup is skipped when it is null.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "教育经历", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1: add a new entry
                    JumpUtils.toUcAycEduDetailActivity(mActivity, 1, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<EduExpInfoBean> getAdapter() {
        // The adapter reads the base fragment's list directly, so rows reflect whatever the base
        // class has loaded into it.
        return new BaseRecyclerViewAdapter<EduExpInfoBean>(mActivity, list) {

            @Override
            protected int getViewType(int position) {
                // There is only one row layout, so every position reports the same view type.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<EduExpInfoBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(mContext, mInflater.inflate(R.layout.uc_ayc_item_exp, null)) {


                    @Override
                    public void bindData(int position, Object data) {
                        EduExpInfoBean bean = (EduExpInfoBean) data;
                        // The row layout is shared with work experience, so the edit icon is
                        // switched on and the company, position and work-content views are reused
                        // for education fields.
                        setVisible(R.id.img_edit, true);
                        // Start and end dates are joined with a hyphen, giving a range such as
                        // "<start>-<end>".
                        setText(R.id.tv_time, UADateUtils.long2String(bean.getStart_time()) + "-" + UADateUtils.long2String(bean.getEnd_time()));
                        setText(R.id.tv_company_name, bean.getSchool_name());
                        // Major and degree share one view, separated by two spaces.
                        setText(R.id.tv_position, bean.getMajor() + "  " + bean.getDegree());
                        setText(R.id.tv_work_content, bean.getJob_reward());
                    }
                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Both pull-down refresh and pull-up paging are enabled, so the base class can reload and
        // also append pages.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list request is always built for Constant.JobBlogId, not for an id passed to this
        // fragment.
        return UARQUtils.getUcAycEduExpList(Constant.JobBlogId);
    }

    @Override
    public Class<EduExpInfoWrapper3> getDataClass() {
        // The base class parses each response into this wrapper type.
        return EduExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<EduExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<EduExpInfoBean>() {
            @Override
            public void onClick(int position, EduExpInfoBean eduExpInfoBean) {
                // 0: edit an existing entry
                JumpUtils.toUcAycEduDetailActivity(mActivity, 0, eduExpInfoBean);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when the result is OK and the request code is 1004. Any other
        // code, or a cancelled result, leaves the list as it is.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1004) {
                onRefresh();
                return;
            }
        }
    }
}
