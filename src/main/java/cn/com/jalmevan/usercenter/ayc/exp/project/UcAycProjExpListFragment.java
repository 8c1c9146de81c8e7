/*
 * Shows the current user's project history as a pull-to-refresh, load-more list, fetched for
 * Constant.JobBlogId and parsed as ProjExpInfoWrapper3. Each row shows dates, name, role,
 * description and gain, and has a button that opens the comments for that project. Adding from the
 * toolbar opens the project edit screen in mode 1 with no bean. Tapping a row opens it in mode 0
 * with that bean. When the edit screen returns RESULT_OK with request code 1003, the list reloads.
 */
package cn.com.jalmevan.usercenter.ayc.exp.project;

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
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjExpInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 项目经历
 */
public class UcAycProjExpListFragment extends BasePullRecyclerViewFragment<ProjExpInfoWrapper3, ProjectExpInfoBean> {
    @Override
    public void initToolBar() {
        // The toolbar setup is skipped when there is no banner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "项目经历", null);
            // The add button opens the edit screen with mode 1 and a null bean, meaning a new
            // entry.
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1: add a new entry
                    JumpUtils.toUcAycProjExpActivity(mActivity, 1, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<ProjectExpInfoBean> getAdapter() {
        return new BaseRecyclerViewAdapter<ProjectExpInfoBean>(mActivity, list) {

            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<ProjectExpInfoBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                // The row is inflated against the parent without attaching it, so the layout
                // params from the item's root are kept.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(mContext, mInflater.inflate(R.layout.uc_ayc_item_exp_list, parent, false)) {
                    @Override
                    public void bindData(int position, Object data) {

                        // The bean is final so the comment button's listener can use it. Each bind
                        // replaces that listener, so a recycled row always opens the comments of
                        // the project it now shows.
                        final ProjectExpInfoBean projectExpInfoBean = (ProjectExpInfoBean) data;
                        setVisible(R.id.img_edit, true);
                        // Start and end dates are joined with a hyphen into one range string.
                        setText(R.id.tv_time, UADateUtils.long2String(projectExpInfoBean.getStart_time()) + "-" + UADateUtils.long2String(projectExpInfoBean.getEnd_time()));
                        setText(R.id.tv_company_name, projectExpInfoBean.getProject_name());
                        setText(R.id.tv_position, projectExpInfoBean.getRole());
                        setText(R.id.tv_work_content, projectExpInfoBean.getDesc());
                        setOnClickListener(R.id.tvCommentManager, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The comment thread key is "projectexp_" plus the project id, so
                                // id 42 gives "projectexp_42". The project name is passed along
                                // with it.
                                JumpUtils.toUcAycExpCommentActivity(mActivity, "projectexp_" + projectExpInfoBean.getProject_id(), projectExpInfoBean.getProject_name());
                            }
                        });
                        // The gain view is made visible before it is filled, using the holder's
                        // chained setter.
                        setVisible(R.id.tv_work_gain, true)
                                .setText(R.id.tv_work_gain, projectExpInfoBean.getGain());
                    }
                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh and pull-up paging are both enabled.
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
        // The request is always scoped to Constant.JobBlogId.
        return UARQUtils.getUcAycProjExpList(Constant.JobBlogId);
    }

    @Override
    public Class<ProjExpInfoWrapper3> getDataClass() {
        return ProjExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ProjectExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ProjectExpInfoBean>() {
            // A row tap passes mode 0 and the tapped bean, so the edit screen opens filled with
            // that entry.
            @Override
            public void onClick(int position, ProjectExpInfoBean projectExpInfoBean) {
                // 0: edit an existing entry
                JumpUtils.toUcAycProjExpActivity(mActivity, 0, projectExpInfoBean);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only on RESULT_OK with request code 1003. Other codes and cancelled
        // results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1003) {
                onRefresh();
                return;
            }
        }
    }
}
