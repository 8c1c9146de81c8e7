/*
 * Shows the user's language entries in a pull-to-refresh list backed by
 * BasePullRecyclerViewFragment. The base class is given the request from UARQUtils, the wrapper
 * class LanguageInfoWrapper3, an adapter and a linear layout manager, and it fills list with
 * LanguageInfoBean rows. Tapping a row opens the detail screen in edit mode with that bean; the
 * toolbar add button opens it in new mode with no bean. Both pull-down and pull-up are enabled.
 */
package cn.com.jalmevan.usercenter.ayc.selfScore.Language;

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
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageInfoWrapper3;
import cn.com.jalmevan.usercenter.ayc.utils.UARQUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class UcAycLanguageListFragment extends BasePullRecyclerViewFragment<LanguageInfoWrapper3, LanguageInfoBean> {


    @Override
    public void initToolBar() {
        if (null != topBanner) {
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
                    // Mode 0 and a null bean match the detail fragment's new-entry path.
                    JumpUtils.toUcAycLanguageDetailActivity(mActivity, 0, null);
                }
            });
        }
    }

    @Override
    public BaseRecyclerViewAdapter<LanguageInfoBean> getAdapter() {
        // The adapter is built over the base class's list field, so rows reflect whatever the base
        // loads into it.
        return new BaseRecyclerViewAdapter<LanguageInfoBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                // Every row uses one layout, so there is a single view type, 0.
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<LanguageInfoBean> getViewHolder(
                    Context context, ViewGroup parent, int viewType) {
                return new cn.com.jalmevan.base.adapter.recyclerview.ViewHolder(context,
                        mInflater
                                .inflate(R.layout.uc_ayc_item_language_ablity, parent, false)) {
                    @Override
                    public void bindData(int position, Object o) {
                        // Items arrive as Object and are cast; both level fields index
                        // LANGUAGE_LEVEL_TEXT directly, so listen/speak 2 shows
                        // LANGUAGE_LEVEL_TEXT[2].
                        LanguageInfoBean languageInfoBean = (LanguageInfoBean) o;
                        setText(R.id.tvName, languageInfoBean.getLanguage());
                        setText(R.id.tvLS, IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getListen_say()]);
                        setText(R.id.tvRW, IBeanTypes.LANGUAGE_LEVEL_TEXT[languageInfoBean.getRead_write()]);
                        setText(R.id.tvLevel, languageInfoBean.getLevel_exam());
                    }
                };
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
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // The list request is scoped by Constant.JobBlogId, the same id that add uses in the
        // detail presenter.
        return UARQUtils.getUcAycLanguageList(Constant.JobBlogId);
    }

    @Override
    public Class<LanguageInfoWrapper3> getDataClass() {
        // Response type handed to the base class together with the request.
        return LanguageInfoWrapper3.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<LanguageInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<LanguageInfoBean>() {
            @Override
            public void onClick(int position, LanguageInfoBean languageInfoBean) {
                // Mode 1 with the tapped bean gives the detail screen the id it needs for edit and
                // delete.
                JumpUtils.toUcAycLanguageDetailActivity(mActivity, 1, languageInfoBean);
            }
        };
    }
}
