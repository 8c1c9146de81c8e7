/*
 * Shows a bottom-anchored dialog offering WeChat chat and Moments as share targets in a
 * three-column grid. The constructor builds the fixed target list, inflates the layout and
 * attaches a CommonAdapter that binds only each target's icon. Item clicks reach the listener
 * stored by setOnItemClickListener, which is read at the moment a row is bound.
 */
package cn.zalbetix.base.middle.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog {
    /**
     * Read inside bindData, so it must be set before rows are bound; rows bound while it is null
     * get no click handler.
     */
    private CommonViewHolder.OnItemClickListener<ShareTargetBean> onItemClickListener;

    public ShareDialog(Context context) {
        super(context);
        List<ShareTargetBean> list = initData();
        initView(context, list);
    }

    private List<ShareTargetBean> initData() {
        List<ShareTargetBean> shareTargetBeans = new ArrayList<>();
        shareTargetBeans.add(new ShareTargetBean(ShareTargetType.MARKET_WEIXIN, "微信", R.drawable.middle_icon_share_wechat_friend));
        shareTargetBeans.add(new ShareTargetBean(ShareTargetType.MARKET_PENGYOUQUAN, "朋友圈", R.drawable.middle_icon_share_wechat));
        return shareTargetBeans;
    }

    private void initView(Context context, List<ShareTargetBean> list) {
        View view = View.inflate(context, R.layout.middle_layout_dialog_share, null);
        RecyclerView rv = view.findViewById(R.id.rv);
        // Three columns with two targets leaves the third cell of the single row empty.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(new CommonAdapter<ShareTargetBean>(context, list) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.middle_item_dialog_share;
            }

            @Override
            public void bindData(CommonViewHolder<ShareTargetBean> holder, int position, ShareTargetBean shareTargetBean) {
                holder.setImageResource(R.id.shareItemIV, shareTargetBean.getImageResId());
                if (onItemClickListener != null) {
                    holder.setOnItemClickListener(position, shareTargetBean, onItemClickListener);
                }
            }
        });
        // Must come before the layout params are read below, because attaching the view to the
        // window is what gives it layout params.
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pins the dialog to the bottom edge at the content's width and only as tall as its
        // content.
        window.setLayout(view.getLayoutParams().width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnItemClickListener(CommonViewHolder.OnItemClickListener<ShareTargetBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
