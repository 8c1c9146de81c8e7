/*
 * Lists the job blog's language entries in a pullable list and opens the detail screen to add or
 * edit one. The base pull fragment gets its request from getRequestParem and parses responses as
 * LanguageInfoWrapper3, as getDataClass names. It shows the LanguageInfoBean items through
 * getAdapter. Returning from the detail screen with the matching request code reloads the list.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.selfScore.Language;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageInfoWrapper3;
import cn.com.jalmevan.ayc.newVersion.jobblog.utils.UARQUtils;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycLanguageListFragment extends BasePullRecyclerViewFragment<LanguageInfoWrapper3, LanguageInfoBean> {
    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
            topBanner.setCentre(null, "语言能力", null);
            topBanner.setRight(null, "添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add mode passes a null entry; the detail screen then starts from its default
                    // levels.
                    JumpUtils.toUcAycLanguageDetailActivity(mActivity, IBeanTypes.UA_TYPE_ADD, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<LanguageInfoBean> getAdapter() {
        // Binds to the base class's list field, which the pull loading fills.
        return new BaseRecyclerViewAdapter<LanguageInfoBean>(mActivity, list) {
            @Override
            protected BaseRecyclerViewHolder<LanguageInfoBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context, mInflater.inflate(R.layout.uc_ayc_item_language_ablity, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        LanguageInfoBean data = (LanguageInfoBean) o;
                        setText(R.id.tvName, data.getLanguage());
                        // Level ints index the same LANGUAGE_LEVEL_TEXT table the detail screen
                        // uses, so a stored 1 shows the label at index 1.
                        setText(R.id.tvLS, IBeanTypes.LANGUAGE_LEVEL_TEXT[data.getListen_say()]);
                        setText(R.id.tvRW, IBeanTypes.LANGUAGE_LEVEL_TEXT[data.getRead_write()]);
                        setText(R.id.tvLevel, data.getLevel_exam());
                    }
                };
            }

            @Override
            protected int getViewType(int position) {
                // Every row uses the same layout, so the single view type 0 is enough.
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
        // Built for the blog id in Constant.JobBlogId.
        return UARQUtils.getUcAycLanguageList(Constant.JobBlogId);
    }

    @Override
    public Class<LanguageInfoWrapper3> getDataClass() {
        return LanguageInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<LanguageInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<LanguageInfoBean>() {
            @Override
            public void onClick(int position, LanguageInfoBean languageInfoBean) {
                // Edit mode hands over the tapped bean, whose language_id the detail screen uses
                // for edit and delete.
                JumpUtils.toUcAycLanguageDetailActivity(mActivity, IBeanTypes.UA_TYPE_EDIT, languageInfoBean);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list reloads after the detail screen returns,
        // whatever its result code.
        if (requestCode == JumpUtils.REQUEST_CODE_UA_EDIT_ADD_LANGUAGE)
            onRefresh();
    }

    @Override
    protected String getPageName() {
        return "俺有才-我的简历-语言能力列表";
    }

    /**
     * Pull-down refresh and pull-up loading are both turned on.
     */
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
