/*
 * Supplies ViewPager pages, one VIP card per VipInfoCardBean, from its own copy of the caller's
 * list. instantiateItem inflates a card layout, picks the card background from the VIP id, and
 * shows one of three views from the status. Each page object is the inflated root view itself,
 * which is matched by identity in isViewFromObject and removed in destroyItem. Because
 * getItemPosition returns POSITION_NONE, setType and resetData cause every page to be rebuilt.
 */
package cn.com.jalmevan.server;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.point.model.VipInfoCardBean;
import cn.com.jalmevan.server.widget.CstVipProgressView;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.ArrayList;
import java.util.List;

public class UserVipDetailFragmentPagerAdapter extends PagerAdapter {
    /**
     * Page i shows list.get(i). Entries may be null; instantiateItem handles that case.
     */
    private List<VipInfoCardBean> list;

    private Context context;

    private int type=0;


    /**
     * A null categoryList gives an empty adapter with zero pages.
     */
    public UserVipDetailFragmentPagerAdapter(Context context, List categoryList) {
        super();
        list = new ArrayList<>();
        this.context = context;
        if (categoryList != null) {
            list.addAll(categoryList);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Calling notifyDataSetChanged here, together with POSITION_NONE below, rebuilds every page
     * after a type change.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the inflated view as the page key.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "aaa";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.server_fragment_vip_card_item, null);

        if (view != null && list.get(position) != null) {
            container.addView(view);
        }
        final CstVipProgressView cstVipProgressView = view.findViewById(R.id.cstvipview);
        TextView tv_low_level = view.findViewById(R.id.tv_low_level);
        final TextView tv_high_level = view.findViewById(R.id.tv_high_level);
        if (list.get(position)!=null){
            final VipInfoCardBean bean = list.get(position);
            cstVipProgressView.setData(bean);
            cstVipProgressView.setClickable(false);
            NoNullUtils.setText((TextView)view.findViewById(R.id.tv_vip_goal_hint),bean.getVipGuide());
            // Id 5 gets #FFBE90 for the hint and the upper-level text. Every other id, such as 3,
            // gets #666666.
            if (bean.getVipId() == 5) {
                NoNullUtils.setTextColor((TextView)view.findViewById(R.id.tv_vip_goal_hint),Color.parseColor("#FFBE90"));
                NoNullUtils.setTextColor(tv_high_level,Color.parseColor("#FFBE90"));
            }else {
                NoNullUtils.setTextColor((TextView)view.findViewById(R.id.tv_vip_goal_hint),Color.parseColor("#666666"));
                NoNullUtils.setTextColor(tv_high_level,Color.parseColor("#666666"));
            }

            // Ids 2 to 5 each map to their own card drawable. Any other id, such as 0, 1 or 7,
            // falls back to card_vip_1.
            switch (bean.getVipId()) {
                case 2:
                    NoNullUtils.setBackgroundDrawable(context,view.findViewById(R.id.layout_vip),R.drawable.card_vip_2);
                    break;
                case 3:
                    NoNullUtils.setBackgroundDrawable(context,view.findViewById(R.id.layout_vip),R.drawable.card_vip_3);
                    break;
                case 4:
                    NoNullUtils.setBackgroundDrawable(context,view.findViewById(R.id.layout_vip),R.drawable.card_vip_4);
                    break;
                case 5:
                    NoNullUtils.setBackgroundDrawable(context,view.findViewById(R.id.layout_vip),R.drawable.card_vip_5);
                    break;
                default:
                    NoNullUtils.setBackgroundDrawable(context,view.findViewById(R.id.layout_vip),R.drawable.card_vip_1);
                    break;
            }

            // All three are hidden first, so status 1, 2 or 3 shows only the lower-level text, the
            // progress view or the upper-level text. Any other status leaves all three hidden.
            NoNullUtils.setVisible(cstVipProgressView,false);
            NoNullUtils.setVisible(tv_low_level,false);
            NoNullUtils.setVisible(tv_high_level,false);

            if (bean.getStatus()==1){
                  NoNullUtils.setVisible(tv_low_level,true);
            }else if (bean.getStatus()==2){
                NoNullUtils.setVisible(cstVipProgressView,true);
            }else if (bean.getStatus()==3){
                NoNullUtils.setVisible(tv_high_level,true);
            }

        }else {
            // A null entry still returns the inflated view, with the progress view given null
            // data.
            cstVipProgressView.setData(null);
        }


        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Existing pages are rebuilt on notifyDataSetChanged, so resetData or setType refresh
        // every page.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned for this position.
        container.removeView((View) object);

    }

    /**
     * categoryList must be non-null, because addAll throws NullPointerException on null. The list
     * is cleared and refilled in place, so the adapter keeps no reference to the caller's list.
     */
    public void resetData(List categoryList) {
        list.clear();
        list.addAll(categoryList);
        notifyDataSetChanged();
    }
}
