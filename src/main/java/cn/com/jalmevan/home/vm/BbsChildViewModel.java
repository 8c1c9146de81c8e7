/*
 * Fills a grid of HomeJumpBean shortcut cells. Items flagged isCst use a closing "end" layout that
 * shows a channel count. All other items show a title, subtitle and icon, with the title colored
 * by position. Every item tap goes through HomeJumpClick.homeJump, registered once in the
 * constructor.
 */
package cn.com.jalmevan.home.vm;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.R;
import cn.com.jalmevan.adapter.BaseViewHolder;
import cn.com.jalmevan.adapter.OnModleItemClickLisenter;
import cn.com.jalmevan.adapter.ViewModle;
import cn.com.jalmevan.model.home.HomeJumpBean;

public class BbsChildViewModel extends ViewModle<HomeJumpBean> {

    public BbsChildViewModel() {
        // Registered once here, so every item tap is handled the same way whatever its view type.
        setOnModleItemClickLisenter(new OnModleItemClickLisenter<HomeJumpBean>() {
            @Override
            public void onModleItemClick(HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
                HomeJumpClick.homeJump(context, homeJumpBean);
            }
        });
    }

    @Override
    public BaseViewHolder<HomeJumpBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the isCst end cell, which gets a plain anonymous holder; every other type gets
        // BbsChildViewHolder.
        if (viewType != 0)
            return new BbsChildViewHolder(getItemView(parent, viewType));
        else
            return new BaseViewHolder<HomeJumpBean>(getItemView(parent, viewType)) {
                @Override
                protected void onBindData(HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
                    // Appending "" turns the number into text, so setText receives a string rather
                    // than an int.
                    setText(R.id.tvNum, homeJumpBean.getCstChannelNum() + "");
                }
            };

    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType != 0)
            return R.layout.vm_item_child_bbs;
        else
            return R.layout.vm_item_child_bbs_end;
    }

    @Override
    public int getItemViewType(int dataPosition) {
        // isCst items map to 0 and all others to 1; getLayoutId and onCreateViewHolder both branch
        // on this value.
        return getItem(dataPosition).isCst() ? 0 : 1;
    }

    private class BbsChildViewHolder extends BaseViewHolder<HomeJumpBean> {
        /**
         * Parsed once per holder from hex without a '#'; parseColor adds the '#' before calling
         * Color.parseColor.
         */
        private int color1 = parseColor("FF8601");
        private int color2 = parseColor("9013FE");
        private int color3 = parseColor("50E3C2");
        private int color4 = parseColor("00C8FF");
        private int color5 = parseColor("D0021B");

        public BbsChildViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBindData(HomeJumpBean homeJumpBean, int dataPosition, int layoutPosition) {
            setText(R.id.tvTitle, homeJumpBean.getTitle()).setTextColor(R.id.tvTitle, getTextColor(dataPosition)).
                    setText(R.id.tvSubTitle, homeJumpBean.getCstSubTitle())
                    .setImageUrl(R.id.ivIcon, homeJumpBean.getImage());
        }

        /**
         * Positions 0 to 4 get distinct colors and any other position falls back to color1, so
         * position 5 is colored like position 0. Colors follow data position, so they depend on
         * list order.
         */
        private int getTextColor(int dataPosition) {
            int resColor;
            switch (dataPosition) {
                case 0:
                    resColor = color1;
                    break;
                case 1:
                    resColor = color2;
                    break;
                case 2:
                    resColor = color3;
                    break;
                case 3:
                    resColor = color4;
                    break;
                case 4:
                    resColor = color5;
                    break;
                default:
                    resColor = color1;
            }
            return resColor;
        }
    }

    private int parseColor(String color) {
        return Color.parseColor("#" + color);
    }

    @Override
    public int getSpanCount() {
        // Reports two spans, the same column count BbsViewHolder uses for its GridLayoutManager.
        return 2;
    }
}
