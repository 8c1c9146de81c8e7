/*
 * Binds a feed row that shows an activity: its first image, title, address, start and end time,
 * member count, and a status button that starts joining through JoinActivityUtil. The callbacks
 * and the isTrackSearch switch come in through the constructor and are kept in fields, so every
 * bind reuses them. bindData reads everything from item.getActivity() and wires the click
 * listeners again on each call. The flag icon is shown and clickable only on the user's own list
 * (isSelf), and the getters look up views lazily and cache them in the fields.
 */
package cn.com.jalmevan.usercenter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.merge.UserFeedBean;
import cn.com.jalmevan.community.vp.activities.JoinActivityUtil;
import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.usercenter.OnClickItemActionListener;
import cn.com.jalmevan.usercenter.track.search.OnClickTrackSearchMoreListener;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class ActivityViewHolder extends BaseUserCenterViewHolder {

    private ImageView img;
    private TextView title;
    private TextView action;
    private TextView addr;
    private TextView time;
    private TextView members;
    private View trackSearchMore;
    /**
     * Formats both ends of the time line, giving text in the form "MM月dd日 HH:mm - MM月dd日 HH:mm".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
    private IBaseView baseView;
    private JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner;
    private OnClickItemActionListener<UserFeedBean> onClickItemActionListener;
    private boolean isTrackSearch;
    private OnClickTrackSearchMoreListener trackSearchMoreListener;

    public ActivityViewHolder(Context context, View itemView, IBaseView baseView,
                              boolean isSelf, JoinActivityUtil.OnJoinSuccessLisentner onJoinSuccessLisentner,
                              OnClickItemActionListener<UserFeedBean> onClickItemActionListener, boolean isTrackSearch, OnClickTrackSearchMoreListener trackSearchMoreListener) {
        super(context, itemView, isSelf);
        this.baseView = baseView;
        this.onJoinSuccessLisentner = onJoinSuccessLisentner;
        this.onClickItemActionListener = onClickItemActionListener;
        this.isTrackSearch = isTrackSearch;
        this.trackSearchMoreListener = trackSearchMoreListener;
    }

    @Override
    protected void bindData(final int position, final UserFeedBean item) {
        // The activity bean is dereferenced below without a null check, so this holder must only
        // be bound to items that carry an activity.
        final ActivityInfoBean bean = item.getActivity();

        // The flag appears only on one's own list, and its click passes position and item to
        // onClickItemFlag so the caller can act on that entry.
        if (isSelf) {
            NoNullUtils.setVisible(getFlag(), true);
            NoNullUtils.setOnClickListener(getFlag(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onClickItemActionListener != null) {
                        onClickItemActionListener.onClickItemFlag(position, item);
                    }

                }
            });
        } else {
            NoNullUtils.setVisible(getFlag(), false);
        }

        final List<String> imgs = bean.getImages();

        // Only the first image is shown as a thumbnail, but tapping it opens the photo viewer at
        // index 0 with the whole list. The viewer needs an Activity, so a tap is ignored when the
        // context is not one.
        if (imgs != null && !imgs.isEmpty()) {

            NoNullUtils.setVisible(getImg(), true);
            LoadImgUtils.loadImgbreviaryMulti(getImg(), imgs.get(0));

            NoNullUtils.setOnClickListener(getImg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context != null && context instanceof Activity) {
                        JumpUtils.toSimplePhotosActivity((Activity) context, 0, imgs);
                    }
                }
            });


        } else {
            NoNullUtils.setVisible(getImg(), false);
        }

        String title = bean.getTitle();

        if (!TextUtils.isEmpty(title)) {
            NoNullUtils.setVisible(getTitle(), true);
            NoNullUtils.setText(getTitle(), title);
        } else {
            NoNullUtils.setVisible(getTitle(), false);
        }

        NoNullUtils.setText(getAddr(), bean.getAddr());
        NoNullUtils.setText(getTime(),
                sdf.format(bean.getStartTime()) + " - " + sdf.format(bean.getEndTime()));
        NoNullUtils.setText(getMembers(), NumberUtils.getFormatNumber(bean.getTotalNumber()));

        String statusName = bean.getStatusName();
        // The status label shows only when a status name is present. The button is enabled only
        // when isCstCanJoin is true, so a disabled button does not fire the join click set below.
        setText(getAction(), statusName);
        setVisable(getAction(), !TextUtils.isEmpty(statusName));

        getAction().setEnabled(bean.isCstCanJoin());

        NoNullUtils.setOnClickListener(getAction(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JoinActivityUtil receives the bean and position captured at this bind, together
                // with the host view and the success listener.
                JoinActivityUtil.joinActivity(bean, position, baseView, onJoinSuccessLisentner);
            }
        });

        // The more button is visible only in track-search lists, but its listener is set on every
        // bind either way and checks for a null callback.
        NoNullUtils.setVisible(getTrackSearchMore(), isTrackSearch);
        NoNullUtils.setOnClickListener(getTrackSearchMore(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackSearchMoreListener != null) {
                    trackSearchMoreListener.onClick();
                }
            }
        });
    }

    /**
     * Activity rows use their own divider id; the base class reaches it from setTime and
     * setTrackSearchCategroy.
     */
    @Override
    public View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.uc_activity_divider);
        }
        return divider;
    }

    /**
     * Each getter caches its view in the matching field and looks it up again by id whenever
     * isNeedNew says the cached one must be replaced.
     */
    public ImageView getImg() {
        if (isNeedNew(img)) {
            img = findViewById(R.id.uc_activity_item_img);
        }
        return img;
    }

    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = findViewById(R.id.uc_activity_item_title);
        }
        return title;
    }

    public TextView getAction() {
        if (isNeedNew(action)) {
            action = findViewById(R.id.uc_activity_item_action);
        }
        return action;
    }

    public TextView getAddr() {
        if (isNeedNew(addr)) {
            addr = findViewById(R.id.uc_activity_item_addr);
        }
        return addr;
    }

    public TextView getTime() {
        if (isNeedNew(time)) {
            time = findViewById(R.id.uc_activity_item_time);
        }
        return time;
    }

    public TextView getMembers() {
        if (isNeedNew(members)) {
            members = findViewById(R.id.uc_activity_item_members);
        }
        return members;
    }

    public View getTrackSearchMore() {
        if (isNeedNew(trackSearchMore)) {
            trackSearchMore = findViewById(R.id.uc_activity_item_more);
        }
        return trackSearchMore;
    }
}
