/*
 * Lists the user's qualification records in a pull-to-refresh list. The base fragment fills it
 * from the request in getRequestParem, parsing the response as QualificationInfoWrapper3. Tapping
 * a row opens the detail page in edit mode with that record, and the toolbar Add action opens it
 * in add mode with no record. When a result comes back with the add/edit request code, the list is
 * refreshed so saved or deleted records show up.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.auth;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationInfoWrapper3;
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
 * 资格认证
 */
public class UcAycAuthListFragment extends BasePullRecyclerViewFragment<QualificationInfoWrapper3, QualificationInfoBean> {
    @Override
    protected String getPageName() {
        return "俺有才-我的简历-资格认证列表";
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
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "资格认证", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add mode passes no record, so the detail page starts with empty fields and
                    // no delete button.
                    JumpUtils.toUcAycAuthDetailActivity(mActivity, IBeanTypes.UA_TYPE_ADD, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<QualificationInfoBean> getAdapter() {
        // The adapter wraps the base fragment's list, so rows show whatever the base fragment
        // loads into it.
        return new BaseRecyclerViewAdapter<QualificationInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // All rows share view type 0 and the single item layout.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<QualificationInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_auth, parent, false)) {

                    @Override
                    public void bindData(int position, Object data) {
                        // Rows arrive as Object and are cast back; only the name is shown, not the
                        // authority or code.
                        QualificationInfoBean auth = (QualificationInfoBean) data;
                        setText(R.id.tvName, auth.getName());
                    }
                };
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list is scoped to Constant.JobBlogId, the same id the detail page uses when adding.
        return UARQUtils.getUcAycAuthList(Constant.JobBlogId);
    }

    @Override
    public Class<QualificationInfoWrapper3> getDataClass() {
        return QualificationInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<QualificationInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<QualificationInfoBean>() {
            @Override
            public void onClick(int position, QualificationInfoBean data) {
                // Passing the tapped bean lets the detail page fill its fields without a second
                // request.
                JumpUtils.toUcAycAuthDetailActivity(mActivity, IBeanTypes.UA_TYPE_EDIT, data);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with this request code reloads the list, whatever resultCode holds.
        if (requestCode == JumpUtils.REQUEST_CODE_UA_EDIT_ADD_AUTH) {
            onRefresh();
        }
    }
}
