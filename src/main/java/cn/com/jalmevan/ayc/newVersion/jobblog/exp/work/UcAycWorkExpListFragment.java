/*
 * Shows the résumé's work-experience list in a recycler that can be pulled down to refresh and up
 * to load more. The base fragment builds its request from getRequestParem, parses the response as
 * WorkExpInfoWrapper3 and feeds the shared list to the adapter built here. The toolbar's add
 * button opens the work-experience screen in add mode with no bean, and tapping a row opens it in
 * edit mode with that row's bean. When that screen returns RESULT_OK with the add/edit request
 * code, the list is reloaded so new or changed entries appear.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

/**
 * 工作经验列表
 */
public class UcAycWorkExpListFragment extends BasePullRecyclerViewFragment<WorkExpInfoWrapper3, WorkExpInfoBean> {

    @Override
    public void initToolBar() {
        // The toolbar is only set up when the base fragment has a topBanner.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "工作经历", null);
            // Add mode passes null as the bean, so the editor starts with empty fields.
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加
                    JumpUtils.toUcAycWorkExpActivity(mActivity, IBeanTypes.TYPE_WORK_EXP_ADD, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<WorkExpInfoBean> getAdapter() {
        return new BaseRecyclerViewAdapter<WorkExpInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so a single view type is enough.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<WorkExpInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                cn.com.jalmevan.base.adapter.recyclerview.ViewHolder viewHolder = new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_exp_list, parent, false)) {


                    @Override
                    public void bindData(int position, Object o) {
                        final WorkExpInfoBean workExpInfoBean = (WorkExpInfoBean) o;
                        // The edit icon is always made visible in this list's rows.
                        setVisible(R.id.img_edit, true);
                        // Both dates are formatted the same way and joined by a hyphen into one
                        // range text.
                        setText(R.id.tv_time, UADateUtils.long2String(workExpInfoBean.getStart_time()) + "-" + UADateUtils.long2String(workExpInfoBean.getEnd_time()));
                        setText(R.id.tv_company_name, workExpInfoBean.getCompany_name());
                        setText(R.id.tv_position, workExpInfoBean.getJob_title());
                        setText(R.id.tv_work_content, workExpInfoBean.getDesc());
                        setOnClickListener(R.id.tvCommentManager, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The comment thread is keyed by a "workexp_" prefix plus the
                                // record id, so id 12 gives "workexp_12"; the company name is
                                // passed along as well.
                                JumpUtils.toUcAycExpCommentActivity(mActivity, "workexp_" + workExpInfoBean.getWork_exp_id(), workExpInfoBean.getCompany_name());

                            }
                        });
                    }
                };
                return viewHolder;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list is always requested for the global Constant.JobBlogId.
        return UARQUtils.getUcAycWorkExpList(Constant.JobBlogId);
    }

    @Override
    public Class<WorkExpInfoWrapper3> getDataClass() {
        // Tells the base fragment which wrapper type to parse the list response into.
        return WorkExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WorkExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<WorkExpInfoBean>() {
            @Override
            public void onClick(int position, WorkExpInfoBean expInfoBean) {
                //编辑
                JumpUtils.toUcAycWorkExpActivity(mActivity, IBeanTypes.TYPE_WORK_EXP_EDIT, expInfoBean);
            }
        };
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or a cancelled result leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == JumpUtils.REQUEST_CODE_UA_EDIT_ADD_WORK_EXP) {
                // Reloads from the first page so the edited or added record shows up.
                onRefresh();
            }
        }
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-工作经历列表";
    }
}
