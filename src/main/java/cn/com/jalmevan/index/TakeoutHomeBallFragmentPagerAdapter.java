/*
 * Pages a ViewPager over HomeBall4Bean groups, building each page as a grid of home balls from one
 * group's list. The constructor and resetData copy the incoming entries into the adapter's own
 * list, so later changes to the caller's list do not reach the pager. Every page is inflated
 * fresh, and the type field picks five columns when it is 1 and four otherwise. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged call from setType or resetData
 * makes the ViewPager destroy and rebuild every page, so the new data or column count reaches
 * pages already on screen.
 */
package cn.com.jalmevan.index;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeBall4Bean;
import cn.com.jalmevan.index.model.HomeBallBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.ArrayList;
import java.util.List;

public class TakeoutHomeBallFragmentPagerAdapter extends PagerAdapter {

    private Context context;
    private List<HomeBall4Bean> list = new ArrayList<>();
    /**
     * Only the value 1 changes anything (five columns); every other value gives four.
     */
    private int type = 0;

    /**
     * The raw List is copied unchecked, so its elements must be HomeBall4Bean or the casts in
     * instantiateItem fail. A null list leaves the pager empty.
     */
    public TakeoutHomeBallFragmentPagerAdapter(Context context, List categoryList) {
        this.context = context;
        if (categoryList != null) {
            list.addAll(categoryList);
        }
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
        // Triggers a rebuild of every page so the new column count takes effect.
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = View.inflate(context, R.layout.takeout_fragment_home_ball_list, null);
        if (itemView != null && list.get(position) != null) {
            final RecyclerView tab_rcy = (RecyclerView) itemView.findViewById(R.id.rv);
            // With type 1 and ten balls, the page lays out two rows of five; with any other type,
            // three rows of four, four and two.
            if (type == 1) {
                tab_rcy.setLayoutManager(new GridLayoutManager(context, 5));
            } else {
                tab_rcy.setLayoutManager(new GridLayoutManager(context, 4));
            }
            HomeBallAdapter adapter = new HomeBallAdapter(context, list.get(position).getList());
            tab_rcy.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<HomeBallBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, HomeBallBean homeBallBean, int position) {
                    if (homeBallBean != null) {
                        //埋点
                        InvokeOutputUtils.onEvent("click_home_ball", homeBallBean.getBallId(), Constant.schoolId, homeBallBean.getBusinessType());
                        AppMsgJumpUtils.jumpTo(context, homeBallBean.getBusinessType(), homeBallBean.getBusinessJumpData(), homeBallBean.getTitle(), false);
                    }
                }
                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, HomeBallBean o, int position) {

                    // Returning false leaves long-clicks unhandled.
                    return false;
                }
            });

            // The view is added to the container and also returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(itemView);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the page view that instantiateItem returned.
        container.removeView((View) object);
    }

    public void resetData(List categoryList) {
        list.clear();
        // categoryList must be non-null, because addAll throws on null.
        list.addAll(categoryList);
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE means no page is ever reused after a data change; all are destroyed and
        // instantiated again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "aaa";
    }
}
