/*
 * Lists qualification records in a pull-to-refresh recycler view, handing
 * BasePullRecyclerViewFragment its request, response class, layout manager, adapter and tap
 * handler through overrides. The request comes from UARQUtils for Constant.JobBlogId and its
 * response type is QualificationInfoWrapper3. Tapping a row opens the detail screen in mode 1 with
 * that record, and the toolbar's add button opens it in mode 0 with no record, matching the modes
 * UcAycAuthDetailFragment reads.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.auth;

import android.content.Context;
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
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycAuthListFragment extends BasePullRecyclerViewFragment<QualificationInfoWrapper3, QualificationInfoBean> {
    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "资格认证", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 0 with a null record tells the detail screen to add a new record.
                    JumpUtils.toUcAycAuthDetailActivity(mActivity, 0, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<QualificationInfoBean> getAdapter() {
        // The adapter wraps the base fragment's list, so rows show whatever that list holds.
        return new BaseRecyclerViewAdapter<QualificationInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row reports view type 0, so one holder layout serves the whole list.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<QualificationInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_auth, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // bindData gets an untyped item and casts it; each row shows only the
                        // record's name.
                        setText(R.id.tvName, ((QualificationInfoBean) o).getName());
                    }
                };
            }
        };
    }

    @Override
    public boolean isPullDown() {
        // Pull down and pull up are both enabled for this list.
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
        // Keyed by Constant.JobBlogId, the same id the detail presenter sends when adding.
        return UARQUtils.getUcAycAuthList(Constant.JobBlogId);
    }

    @Override
    public Class<QualificationInfoWrapper3> getDataClass() {
        // Response type handed to the base fragment along with the request above.
        return QualificationInfoWrapper3.class;
    }


    @Override
    public OnRecyclerViewItemClickListener<QualificationInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<QualificationInfoBean>() {
            @Override
            public void onClick(int position, QualificationInfoBean qualificationInfoBean) {
                // Mode 1 with the tapped record opens the detail screen to edit or delete it.
                JumpUtils.toUcAycAuthDetailActivity(mActivity, 1, qualificationInfoBean);
            }
        };
    }
}
