/*
 * Shows the user's education-experience entries in a list and routes to the detail screen for
 * adding or editing them. The base fragment is given the list request from getRequestParem, the
 * response class EduExpInfoWrapper3, an adapter over its list, a linear layout manager and an item
 * click listener. The adapter binds one EduExpInfoBean per row. A RESULT_OK return carrying the
 * education request code triggers onRefresh, so the list reloads.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.exp.edu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UADateUtils;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycEduExpListFragment extends BasePullRecyclerViewFragment<EduExpInfoWrapper3, EduExpInfoBean> {
    @Override
    public void initToolBar() {
        // When topBanner is null, none of the back, title or add actions are installed.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "教育经历", null);
            // The add button opens the detail screen with flag 1 and no record, unlike a row tap,
            // which passes 0 and the tapped entry.
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toUcAycEduDetailActivity(mActivity, 1, null);
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-教育经历列表";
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
    public BaseRecyclerViewAdapter<EduExpInfoBean> getAdapter() {
        return new BaseRecyclerViewAdapter<EduExpInfoBean>(mActivity, list) {

            @Override
            protected BaseRecyclerViewHolder<EduExpInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                // Rows reuse the shared experience item layout: the school name fills
                // tv_company_name and the major plus degree fill tv_position.
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_exp, null)) {

                    @Override
                    public void bindData(int position, Object object) {
                        EduExpInfoBean data = (EduExpInfoBean) object;
                        setVisible(R.id.img_edit, true);
                        // The time range is the two formatted dates joined by a hyphen, e.g. start
                        // text A and end text B show as A-B.
                        setText(R.id.tv_time, UADateUtils.long2String(data.getStart_time()) + "-" + UADateUtils.long2String(data.getEnd_time()));
                        setText(R.id.tv_company_name, data.getSchool_name());
                        // Major and degree are separated by two spaces, e.g. major M and degree D
                        // show as "M  D".
                        setText(R.id.tv_position, data.getMajor() + "  " + data.getDegree());
                        setText(R.id.tv_work_content, data.getJob_reward());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses a single view type.
                return 0;
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A LinearLayoutManager built from just a context lays rows out vertically.
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list query is scoped to the global Constant.JobBlogId, the same id the add request
        // uses.
        return UARQUtils.getUcAycEduExpList(Constant.JobBlogId);
    }

    @Override
    public Class<EduExpInfoWrapper3> getDataClass() {
        return EduExpInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<EduExpInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<EduExpInfoBean>() {
            @Override
            public void onClick(int position, EduExpInfoBean eduExpInfoBean) {
                // Flag 0 together with the tapped bean is what separates this path from the
                // toolbar's add path.
                JumpUtils.toUcAycEduDetailActivity(mActivity, 0, eduExpInfoBean);
            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result carries both RESULT_OK and
        // REQUEST_CODE_UA_EDIT_ADD_EDU_EXP; cancelled returns or other request codes leave the
        // list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == JumpUtils.REQUEST_CODE_UA_EDIT_ADD_EDU_EXP) {
            onRefresh();
        }
    }
}
