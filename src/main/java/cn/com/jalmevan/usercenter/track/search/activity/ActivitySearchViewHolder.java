/*
 * Binds one ActivityInfoBean to an activity row. The row shows an optional flag icon for the
 * user's own list, a thumbnail of the first image that opens a photo viewer, the title, address,
 * time range, member count, and a status button. The status button's enabled state comes from
 * isCstCanJoin, and a click sends the bean and its position to JoinActivityUtil.joinActivity. The
 * getters look up child views lazily by id and cache them in fields.
 */
package cn.com.jalmevan.usercenter.track.search.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivitySearchViewHolder extends BaseRecyclerViewHolder<ActivityInfoBean> {

    /**
     * This gives text such as "03月05日 14:30". Each holder has its own formatter, which uses the
     * default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

    /**
     * context must be an Activity for the image click to open the viewer. baseView and the join
     * listener are passed on to JoinActivityUtil unchanged.
     */
    public ActivitySearchViewHolder(Context context, View itemView, IBaseView baseView, boolean isSelf, JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner,
                                    OnClickItemActionListener<ActivityInfoBean> listener) {
        super(itemView);
        this.context = context;
        this.baseView = baseView;
        this.isSelf = isSelf;
        this.onJoinSuccessLisentner = onJoinSuccessLisentner;
        this.onClickItemActionListener = listener;
    }

    @Override
    protected void bindData(final int position, final ActivityInfoBean activityInfoBean) {
        // Listeners are set again on every bind so their closures capture the current position and
        // bean rather than those of a recycled row.
        if (isSelf) {
            NoNullUtils.setVisible(getFlag(), true);
            NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemActionListener != null) {
                        onClickItemActionListener.onClickItemFlag(position, activityInfoBean);
                    }
                }
            });
        } else {
            NoNullUtils.setVisible(getFlag(), false);
        }
        // The divider is hidden on every bind, whatever the data.
        NoNullUtils.setVisible(getDivider(),false);
        final List<String> imgs = activityInfoBean.getImages();
        if (imgs != null && !imgs.isEmpty()) {
            NoNullUtils.setVisible(getImg(),true);
            // Only the first image is shown. The whole list goes to the photo viewer, which opens
            // at index 0.
            LoadImgUtils.loadImgbreviaryMulti(getImg(), imgs.get(0));
            NoNullUtils.setOnClickListener(getImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a non-Activity context, the thumbnail click does nothing.
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toSimplePhotosActivity((Activity) context, 0, imgs);
                    }
                }
            });
        } else {
            NoNullUtils.setVisible(getImg(), false);
        }

        String title = activityInfoBean.getTitle();
        // The title is hidden for both null and "" titles.
        if (!TextUtils.isEmpty(title)) {
            NoNullUtils.setVisible(getTitle(), true);
            NoNullUtils.setText(getTitle(), title);
        } else {
            NoNullUtils.setVisible(getTitle(), false);
        }
        NoNullUtils.setText(getAddr(), activityInfoBean.getAddr());
        // The start and end times are formatted with the same pattern and joined by " - ", for
        // example "03月05日 14:30 - 03月06日 18:00".
        NoNullUtils.setText(getTime(), sdf.format(activityInfoBean.getStartTime()) + " - " + sdf.format(activityInfoBean.getEndTime()));
        NoNullUtils.setText(getMembers(), NumberUtils.getFormatNumber(activityInfoBean.getJoinNumber()));
        String statusName = activityInfoBean.getStatusName();
        setText(getAction(), statusName);
        // The button is hidden when the status name is empty. Its enabled state is set on the next
        // line separately, even while it is hidden.
        setVisable(getAction(), !TextUtils.isEmpty(statusName));
        // A disabled view gets no click events from touch, so the join call below runs only when
        // isCstCanJoin is true.
        getAction().setEnabled(activityInfoBean.isCstCanJoin());
        NoNullUtils.setOnClickListener(getAction(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success, JoinActivityUtil is handed the listener; in this package that
                // listener is the adapter, which replaces the item at this position.
                JoinActivityUtil.joinActivity(activityInfoBean, position, baseView, onJoinSuccessLisentner);
            }
        });
    }


    private Context context;
    private IBaseView baseView;
    private boolean isSelf;

    /**
     * These are cached child views, each filled on first use by its getter below.
     */
    private TextView title;
    private View divider;
    private ImageView img;
    private TextView action;
    private TextView addr;
    private TextView time;
    private TextView members;
    private ImageView flag;
    private JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner;
    private OnClickItemActionListener<ActivityInfoBean> onClickItemActionListener;

    /**
     * Each getter looks up its view by id again only when isNeedNew reports that the cached field
     * needs it, and otherwise returns the cached field.
     */
    public View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.uc_activity_divider);
        }
        return divider;
    }

    public ImageView getImg() {
        if (isNeedNew(img)) {
            img = (ImageView) findViewById(R.id.uc_activity_item_img);
        }
        return img;
    }

    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.uc_activity_item_title);
        }
        return title;
    }

    public TextView getAction() {
        if (isNeedNew(action)) {
            action = (TextView) findViewById(R.id.uc_activity_item_action);
        }
        return action;
    }

    public TextView getAddr() {
        if (isNeedNew(addr)) {
            addr = (TextView) findViewById(R.id.uc_activity_item_addr);
        }
        return addr;
    }

    public TextView getTime() {
        if (isNeedNew(time)) {
            time = (TextView) findViewById(R.id.uc_activity_item_time);
        }
        return time;
    }

    public TextView getMembers() {
        if (isNeedNew(members)) {
            members = (TextView) findViewById(R.id.uc_activity_item_members);
        }
        return members;
    }

    /**
     * Unlike the other ids, the flag's id comes from the user-center item layout.
     */
    public ImageView getFlag() {
        if (isNeedNew(flag)) {
            flag = (ImageView) findViewById(R.id.user_center_item_flag);
        }
        return flag;
    }
}
