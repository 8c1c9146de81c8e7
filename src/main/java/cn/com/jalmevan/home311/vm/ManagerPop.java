/*
 * Shows a popup menu of actions for one feed entry and passes the chosen action to the post
 * presenter. The constructor inflates the layout and sets up an empty list. showAsDropDown(anchor,
 * bean, position) then builds the rows from the FeedBean and places the popup above or below the
 * anchor. It also dims the activity window and installs an ItemClick tied to that bean and
 * position. Dismissing the popup restores full window opacity.
 */
package cn.com.jalmevan.home311.vm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.bbs.RelationInfoBean;
import cn.com.jalmevan.community.model.merge.FeedBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.home311.mvp.IPostContact;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ManagerPop extends PopupWindow {
    private Activity activity;
    private View contentView;
    private int screenHight;
    /**
     * ivDown and ivUp are arrows, and one of them is visible per show: ivDown when the menu opens
     * above the anchor, ivUp when it opens below.
     */
    private View ivDown;
    private View ivUp;
    RecyclerView recyclerView;
    private CommonAdapter<Item> adapter;

    private final IPostContact.IPreseter preseter;

    public ManagerPop(Context context, IPostContact.IPreseter preseter) {
        super(context);
        this.preseter = preseter;
        this.activity = (Activity) context;
        screenHight = Constant.SCREEN_HEIGHT;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_app_home_manager, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ivDown = contentView.findViewById(R.id.ivDown);
        ivUp = contentView.findViewById(R.id.ivUp);

        recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommonAdapter<Item>(context, R.layout.pop_item_manager, null) {
            @Override
            public void convert(ViewHolder holder, Item app) {

                holder.setImageResource(R.id.ivIcon, app.icon)
                        .setText(R.id.tvTitle, app.title);
                NoNullUtils.setBackground(holder.getItemView(), R.drawable.app_listview_item_bg_2);
            }
        };
        recyclerView.setAdapter(adapter);
        // With a transparent background, outside touches enabled and focus on, a tap outside the
        // popup or the back key dismisses it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // However the popup is dismissed, the window alpha that showAsDropDown lowered to 0.5 is
        // put back to 1.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Without a login this only opens the login screen. A null bean shows a warning toast, and so
     * does a bean with neither post nor relation info, for which Item.create returns null.
     */
    public void showAsDropDown(View anchor, FeedBean bean, int position) {
        if (bean == null) {
            AlyToast.showWarningToast("丢失帖子信息");
            return;
        }
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(activity);
            return;
        }

        List<Item> list = Item.create(bean);
        if (list == null) {
            AlyToast.showWarningToast("丢失帖子信息");
            return;
        }
        adapter.setDatas(list);
        // The height is estimated as one q120 dimension per row plus 20 px; for example, three
        // rows at 120 px give 380 px.
        int popHeight = anchor.getResources().getDimensionPixelOffset(R.dimen.q120) * list.size() + 20;

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        // The menu opens upward when the estimate would come within 200 px of the screen bottom.
        // For example, an anchor at y 1500 on a 1920 px screen gives 1500 + 380 = 1880 > 1720, so
        // the menu is placed at y 1500 - 380 - 15 = 1105.
        boolean isUp = location[1] + popHeight > (screenHight - 200);
        NoNullUtils.setVisible(ivDown, isUp);
        NoNullUtils.setVisible(ivUp, !isUp);

        if (isUp) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, location[1] - popHeight - 15);
        } else {
            showAsDropDown(anchor);
        }
        backgroundAlpha(0.5f);
        // A new listener is set on every show, so taps act on the bean and position from the
        // latest call.
        adapter.setOnItemClickListener(new ItemClick(bean,position));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The alpha is set on the activity window's attributes, which dims the whole screen behind
        // the popup, and the attributes must be set back before it takes effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Reads the post and relation parts of the bean once, when it is constructed, and passes the
     * feed list position on to the presenter.
     */
    private class ItemClick implements OnItemClickListener<Item> {
        private FeedBean feedBean;
        private PostInfoBean postInfoBean;
        private RelationInfoBean relationInfoBean;
        private int position;

        public ItemClick(FeedBean bean, int position) {
            this.feedBean = bean;
            this.postInfoBean = bean.getPostInfo();
            this.relationInfoBean = bean.getRelation();
            this.position = position;
        }

        @Override
        public void onItemClick(ViewGroup parent, View view, Item item, int itemPosition) {
            // Actions are told apart by the item's icon resource, so each action needs its own
            // icon. Post entries handle delete, collect, ignore and report, while relation entries
            // handle delete and ignore, and every tap dismisses the popup.
            if(postInfoBean != null) {
                if (item.icon == R.drawable.home_pop_icon_delete) {
                    preseter.deletePost(postInfoBean.getPostId(), position);
                } else if (item.icon == R.drawable.home_pop_icon_collect) {
                    preseter.collectPost(postInfoBean, position);
                } else if (item.icon == R.drawable.home_pop_icon_igon) {
                    preseter.igonFeedBean(feedBean.getFeedId(), position);
                }else if (item.icon == R.drawable.home_pop_icon_repport) {
                    JumpUtils.toReportFragment(activity, "post_" + postInfoBean.getPostId());
                }
            }

            if(relationInfoBean != null){
                if (item.icon == R.drawable.home_pop_icon_delete) {
                    preseter.deleteFeedBean(feedBean.getFeedId(), position);
                } else if (item.icon == R.drawable.home_pop_icon_igon) {
                    preseter.igonFeedBean(feedBean.getFeedId(), position);
                }
            }

            dismiss();
        }

        @Override
        public boolean onItemLongClick(ViewGroup parent, View view, Item item, int itemPosition) {
            return false;
        }
    }

    private static class Item {
        int icon;
        String title;

        public Item(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }


        /**
         * Post info is checked before relation info. isMine compares the current user id with the
         * post's author, and a collect flag of 1 switches the collect row's label.
         */
        public static List<Item> create(FeedBean feedBean) {
            PostInfoBean postInfoBean = feedBean.getPostInfo();

            if(postInfoBean != null){
                return create(TextUtils.equals(Constant.userId, postInfoBean.getUserId()), postInfoBean.getCollectFlag() == 1);
            }

            RelationInfoBean relationInfoBean = feedBean.getRelation();
            if(relationInfoBean != null){
                return createRelation(relationInfoBean.isMine());
            }

            return null;
        }

        /**
         * 我的帖子显示删除,其他显示收藏 忽略 举报
         *
         * @param isMine
         * @return
         */
        public static List<Item> create(boolean isMine, boolean isCollect) {
            // Your own post gets a single delete row. Other posts get three rows (collect, ignore,
            // report), and the row count drives the popup's height estimate.
            List<Item> list = new ArrayList<>();
            if (isMine) {
                list.add(new Item(R.drawable.home_pop_icon_delete, "删除该条动态"));
            } else {
                list.add(new Item(R.drawable.home_pop_icon_collect, isCollect ? "取消收藏" : "收藏"));
                list.add(new Item(R.drawable.home_pop_icon_igon, "忽略该动态"));
                list.add(new Item(R.drawable.home_pop_icon_repport, "举报"));
            }

            return list;
        }

        /**
         * Relation entries always have one row: delete if the entry is your own, ignore otherwise.
         */
        public static List<Item> createRelation(boolean isMine) {
            List<Item> list = new ArrayList<>();
            if (isMine) {
                list.add(new Item(R.drawable.home_pop_icon_delete, "删除该条动态"));
            } else {
                list.add(new Item(R.drawable.home_pop_icon_igon, "忽略该动态"));
            }

            return list;
        }
    }

}
