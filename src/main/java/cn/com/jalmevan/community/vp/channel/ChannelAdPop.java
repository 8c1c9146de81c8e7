/*
 * Popup that shows a channel reward image centred over the calling activity. Tapping the image
 * closes the popup and, when a jump type and parameters are present, jumps to the configured
 * target; the close icon only dismisses it. Showing the popup dims the screen to 0.4 alpha, and
 * every dismissal restores it to 1.
 */
package cn.com.jalmevan.community.vp.channel;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.sell.view.SellPopupWindow;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

public class ChannelAdPop extends SellPopupWindow {
    private ImageView imageView;
    private Activity context;
    private ChannelLuckResBean channelLuckResBean;
    private ImageView bigImage;
    private Handler mHandler = new Handler();


    public ChannelAdPop(final Activity context,final ChannelLuckResBean channelLuckResBean) {
        super(LayoutInflater.from(context).inflate(R.layout.bbs_release_adpop,null));
        this.context = context;
        this.channelLuckResBean = channelLuckResBean;
        imageView = (ImageView) view.findViewById(R.id.ivImage);
        bigImage = view.findViewById(R.id.big_image);

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Both jump values must be non-null, and the config title is passed along as the
                // jump title.
                if (channelLuckResBean.getJumpType() != null && channelLuckResBean.getJump_paramsStr() != null) {
                    AppMsgJumpUtils.jumpTo(context, channelLuckResBean.getJumpType(), channelLuckResBean.getJump_paramsStr(), channelLuckResBean.getConfig().getTitle(), false);
                }
            }
        });

        // The cover image is loaded into big_image only when a bean was given.
        if(channelLuckResBean != null){
            LoadImgUtils.loadImgBig(bigImage, channelLuckResBean.getConfig().getCover());
        }

        setAnimationStyle(R.style.AnimationFromMiddle);
        // Every dismissal, whether from the close icon, the image tap or elsewhere, undoes the
        // dimming set in show.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void show(){
        backgroundAlpha(0.4f);
        // Anchored to the decor view so it shows over the whole window, centred and raised 100
        // pixels.
        showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER,0, -100);
    }
}
