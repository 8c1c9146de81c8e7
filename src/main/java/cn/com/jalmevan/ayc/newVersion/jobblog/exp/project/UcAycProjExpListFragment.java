/*
 * Lists the user's project-experience entries and links each one to its edit screen and to a
 * comment screen. The base fragment receives the list request for Constant.JobBlogId, the response
 * class ProjExpInfoWrapper3, this adapter, a vertical linear layout manager and an item click
 * listener. It fills list, which the adapter renders. Adding starts from the toolbar and editing
 * from a row tap. An OK result carrying the project request code triggers onRefresh.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjExpInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycProjExpListFragment extends BasePullRecyclerViewFragment<ProjExpInfoWrapper3, ProjectExpInfoBean> {
    @Override
    public void initToolBar() {
        // Without a topBanner, the back, title and add actions are not installed.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "项目经历", null);
            // The add action passes flag 1 with no record, while a row tap passes 0 with the
            // tapped entry.
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toUcAycProjExpActivity(mActivity, 1, null);
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-项目经历列表";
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
    public BaseRecyclerViewAdapter<ProjectExpInfoBean> getAdapter() {
        return new BaseRecyclerViewAdapter<ProjectExpInfoBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<ProjectExpInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Inflating against parent with attachToRoot false lets the row take its layout
                // params from the RecyclerView without attaching it there directly.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_exp_list, parent, false)) {

                    @Override
                    public void bindData(int position, Object object) {
                        // Declared final so the anonymous comment listener below can capture it;
                        // each bind installs a fresh listener for the current row's entry.
                        final ProjectExpInfoBean projectExpInfoBean = (ProjectExpInfoBean) object;
                        setVisible(R.id.img_edit, true);
                        // The date range is the two formatted times joined by a hyphen, e.g. start
                        // A and end B show as A-B.
                        setText(R.id.tv_time, UADateUtils.long2String(projectExpInfoBean.getStart_time()) + "-" + UADateUtils.long2String(projectExpInfoBean.getEnd_time()));
                        setText(R.id.tv_company_name, projectExpInfoBean.getProject_name());
                        setText(R.id.tv_position, projectExpInfoBean.getRole());
                        setText(R.id.tv_work_content, projectExpInfoBean.getDesc());
                        setOnClickListener(R.id.tvCommentManager, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The comment key puts a fixed prefix before the project id, e.g.
                                // id 7 becomes projectexp_7, and the project name is passed
                                // alongside it.
                                JumpUtils.toUcAycExpCommentActivity(mActivity, "projectexp_" + projectExpInfoBean.getProject_id(),projectExpInfoBean.getProject_name());
                            }
                        });
                        // setVisible returns the holder, so the gain text is set in the same chain
                        // once the row is visible.
                        setVisible(R.id.tv_work_gain, true)
                                .setText(R.id.tv_work_gain, projectExpInfoBean.getGain());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // All rows share a single view type.
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The request is scoped to the same global JobBlogId that new project entries are filed
        // under.
        return UARQUtils.getUcAycProjExpList(Constant.JobBlogId);
    }

    @Override
    public Class<ProjExpInfoWrapper3> getDataClass() {
        return ProjExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ProjectExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ProjectExpInfoBean>() {
            @Override
            public void onClick(int position, ProjectExpInfoBean projectExpInfoBean) {
                JumpUtils.toUcAycProjExpActivity(mActivity, 0, projectExpInfoBean);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only for a RESULT_OK carrying REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP; any other
        // result is handed to super and nothing more happens here.
        if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_CODE_UA_EDIT_ADD_PROJ_EXP) {
            onRefresh();
        }
    }
}
