/*
 * Shows the user's work experiences as a list with pull-down refresh and pull-up loading, and
 * opens the editor or the comment screen from it. The list is requested with parameters built for
 * Constant.JobBlogId and read as WorkExpInfoWrapper3, whose WorkExpInfoBean rows fill the adapter
 * built here. The toolbar's add button opens the editor with no record, a row tap opens it with
 * that row's record, and an OK result for request code 1002 reloads the list.
 */
package cn.com.jalmevan.usercenter.ayc.exp.work;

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
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UADateUtils;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycWorkExpListFragment extends BasePullRecyclerViewFragment<WorkExpInfoWrapper3, WorkExpInfoBean> {

    @Override
    public void initToolBar() {
        // The banner is set up only when the base fragment provides one.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "工作经历", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1: open the editor in editable mode
                    JumpUtils.toUcAycWorkExpActivity(mActivity, 1, null);
                }
            });
        }
    }


    @Override
    public BaseRecyclerViewAdapter<WorkExpInfoBean> getAdapter() {
        // Every row uses the same layout, so the view type is always 0.
        return new BaseRecyclerViewAdapter<WorkExpInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int newPosition) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<WorkExpInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_exp_list, parent, false)) {
                    @Override
                    public void bindData(int position, final Object o) {
                        final WorkExpInfoBean workExpInfoBean = (WorkExpInfoBean) o;

                        // The edit icon is forced visible on each row.
                        setVisible(R.id.img_edit, true);
                        // The time range is the two formatted dates joined by "-", start first.
                        setText(R.id.tv_time, UADateUtils.long2String(workExpInfoBean.getStart_time()) + "-" + UADateUtils.long2String(workExpInfoBean.getEnd_time()));
                        setText(R.id.tv_company_name, workExpInfoBean.getCompany_name());
                        setText(R.id.tv_position, workExpInfoBean.getJob_title());
                        setText(R.id.tv_work_content, workExpInfoBean.getDesc());

                        setOnClickListener(R.id.tvCommentManager, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Comments are keyed by the record id with a "workexp_" prefix,
                                // e.g. id 7 gives "workexp_7"; the company name is passed along
                                // with the key.
                                JumpUtils.toUcAycExpCommentActivity(mActivity,"workexp_" + workExpInfoBean.getWork_exp_id(),workExpInfoBean.getCompany_name());
                            }
                        });
                    }

                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Both pull-down refresh and pull-up loading are turned on.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Rows are stacked in a single vertical column.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list is always requested for Constant.JobBlogId, the same id used when a record is
        // added.
        return UARQUtils.getUcAycWorkExpList(Constant.JobBlogId);
    }

    @Override
    public Class<WorkExpInfoWrapper3> getDataClass() {
        return WorkExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WorkExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<WorkExpInfoBean>() {
            @Override
            public void onClick(int position, WorkExpInfoBean workExpInfoBean) {
                // 0: open the editor in read-only mode
                JumpUtils.toUcAycWorkExpActivity(mActivity, 0, workExpInfoBean);

            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; only an OK result with code 1002
        // calls onRefresh.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                onRefresh();
            }
        }
    }
}
