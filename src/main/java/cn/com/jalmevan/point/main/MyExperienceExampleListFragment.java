/*
 * Shows the level rules as a three-column grid of medal images, each with the experience it needs.
 * The rows are loaded through BasePullRecyclerViewFragment from the level-rule request. The base
 * class receives the request, the response type, the grid layout and the adapter through these
 * overrides. Pull-down refresh is enabled and pull-up is disabled. Items have no click action.
 */
package cn.com.jalmevan.point.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.point.model.ExperienceExampleListData;
import cn.com.jalmevan.point.model.ExperienceSampleBean;
import cn.com.jalmevan.point.utils.PointRequestParamUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

public class MyExperienceExampleListFragment extends BasePullRecyclerViewFragment<ExperienceExampleListData, ExperienceSampleBean> {


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("经验说明");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after the base initView so that the base setup comes first, then gives the refresh
        // area a white background.
        swipeRefreshLayout.setBackgroundResource(R.color.white);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Three columns, so items fill rows left to right, three at a time.
        return new GridLayoutManager(mActivity, 3);
    }


    @Override
    public RequestParem getRequestParem() {
        return PointRequestParamUtils.getJalmevanLevelRule();
    }

    @Override
    public Class<ExperienceExampleListData> getDataClass() {
        return ExperienceExampleListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<ExperienceSampleBean> getAdapter() {
        return new BaseRecyclerViewAdapter<ExperienceSampleBean>(mActivity, list) {
            @Override
            protected int getViewType(int position) {
                return 0;
            }

            @Override
            protected BaseRecyclerViewHolder<ExperienceSampleBean> getViewHolder(Context mContext, ViewGroup parent, int viewType) {
                return new ViewHolder(mContext, MyExperienceExampleListFragment.this.mInflater.inflate(R.layout.point_item_experience_sample_list, parent, false)) {

                    @Override
                    public void bindData(int position, Object data) {
                        final ExperienceSampleBean bean = (ExperienceSampleBean) data;
                        // The label is the text prefix followed by the experience value.
                        setText(R.id.tv_level, "所需经验 " + bean.getExp());
                        // The medal image is loaded stretched to fill its view.
                        LoadImgUtils.loadImageAsFitXY((ImageView) getView(R.id.iv_level), bean.getMedal());


                    }
                };
            }
        };
    }

    @Override
    public OnRecyclerViewItemClickListener<ExperienceSampleBean> getOnItemClickListener() {
        // Returning null leaves grid items without a click action.
        return null;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Pull-up is disabled, so only a pull-down refresh requests the rules again.
        return false;
    }
}
