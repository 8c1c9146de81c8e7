/*
 * Binds the home navigation header. Each bind reads from the saved school info whether the school
 * is a fresh planet. It then lays the nav entries out either as a 4-column grid with a title or as
 * one horizontal row without a title. The nested HomeNavVm shows the entries, and its adapter is
 * rebuilt only when the list object changes. Tapping an entry shows a toast, opens the sort
 * screen, or passes the jump type and data to the generic jump helper.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.RecyclerViewAdapter;
import cn.com.jalmevan.adapter.SingleViewModle;
import cn.com.jalmevan.model.home.HomeNavigation;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class HomeNacHolder extends BaseViewHolder<AppHomeHeaderData> {

    /**
     * Static, so the value from the latest bind is shared by every instance; it is rewritten at
     * the start of each bind.
     */
    private static boolean isFreshPlanet = false;
    /**
     * The list last handed to the adapter, compared by reference to decide whether to rebuild.
     */
    private List<HomeNavigation> showData = null;
    private TextView titleTV;
    private ImageView divder;
    private RecyclerView recyclerView;
    private HomeNavVm homeNavVm;

    public HomeNacHolder(View itemView) {
        super(itemView);
    }


    @Override
    protected void onBindData(AppHomeHeaderData homeNavigations, int dataPostion, int layoutPosition) {
        isFreshPlanet = UserInfoSettingUtils.getSchoolInfo().isFreshPlanet();

        titleTV = (TextView) getView(R.id.tv_title);
        divder = (ImageView) getView(R.id.iv_divider);
        // The RecyclerView is looked up and configured once per holder. Focus and nested scrolling
        // are turned off so the inner list neither takes focus nor scrolls on its own inside the
        // outer feed.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) getView(R.id.recyclerview);
            recyclerView.setFocusable(false);
            recyclerView.setNestedScrollingEnabled(false);
        }
        if (isFreshPlanet) {
            //网格
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setPadding(DisplayUtils.getQToPx(R.dimen.q20), 0, 0, 0);
            NoNullUtils.setVisible(titleTV, true);
        } else {
            //线性
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setPadding(0, 0, 0, 0);
            NoNullUtils.setVisible(titleTV, false);
        }
        List<HomeNavigation> homeNavigationList = homeNavigations.getHomeNavigationList();
        // The divider shows only in grid mode with more than 4 entries, when the grid spills onto
        // a second row; for example, 5 entries give rows of 4 and 1.
        if (homeNavigationList != null && homeNavigationList.size() > 4 && isFreshPlanet) {
            NoNullUtils.setVisible(divder, true);
        } else {
            NoNullUtils.setVisible(divder, false);
        }

        // This is a reference comparison. A new list object with the same contents still rebuilds
        // the adapter, while passing the same list object again keeps the old adapter.
        if (homeNavigationList != showData) {
            showData = homeNavigationList;
            // homeNavVm is replaced along with the adapter, so it always belongs to the adapter
            // currently attached.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(homeNavVm = new HomeNavVm());
            homeNavVm.setDataList(homeNavigationList);
            recyclerView.setAdapter(adapter);
        }

    }

    private static class HomeNavVm extends SingleViewModle<HomeNavigation> {
        public HomeNavVm() {
            setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeNavigation>() {
                @Override
                public void onModleItemClick(HomeNavigation homeNavigation, int dataPostion, int layoutPosition) {
                    // An entry with no jump type shows a "coming soon" toast and stops.
                    if (TextUtils.isEmpty(homeNavigation.getJumpType())) {
                        AlyToast.show("开发中，敬请期待");
                        return;
                    }

                    // Jump type "1" opens the sort screen directly, which needs context to be an
                    // Activity for the cast. Every other type goes through AppMsgJumpUtils with
                    // the entry's data and title.
                    if (TextUtils.equals(homeNavigation.getJumpType(), "1")) {
                        JumpUtils.toSortFragment((Activity) context, null);
                    } else {
                        AppMsgJumpUtils.jumpTo(context, homeNavigation.getJumpType(),
                                homeNavigation.getJumpData(), homeNavigation.getTitle(), false);
                    }
                }
            });
        }

        @Override
        public void bindData(BaseViewHolder<HomeNavigation> holder, HomeNavigation model, int dataPostion, int layoutPosition) {
            holder.setText(R.id.tvName, model.getTitle());
            // A local icon id of 0 means there is no bundled icon, so the remote image URL is
            // loaded instead.
            if (model.getLocalIcon() == 0) {
                holder.setImageUrl(R.id.civIcon, model.getImage());
            } else {
                holder.setImageIcon(R.id.civIcon, model.getLocalIcon());
            }

        }

        @Override
        public int getSpanCount() {
            // Returns 4, the same column count as the grid layout manager set in onBindData.
            return 4;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.home_header_item_nav;
        }
    }

}
