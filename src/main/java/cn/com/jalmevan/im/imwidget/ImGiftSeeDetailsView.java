/*
 * A transparent popup that previews a gift above a tapped point. play either passes the gift's
 * animation value to PlayAnimationUtils together with the image view and progress bar, or loads
 * the cover image, and in both cases then calls onShow. onShow measures the layout again,
 * positions the window horizontally by withPos, picks a matching tail background, and puts the
 * window above y. The status bar height and the q86 offset are read once in the constructor, and
 * the context must be an Activity.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imchat.vp.rebuild.PlayAnimationUtils;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.zxt.CompatUtils;

public class ImGiftSeeDetailsView extends Dialog {


    private Context context;
    private View rootView;
    private ImageView tvContent;
    private int delHeight;
    private int delWidth = 0;
    private int statusHeight;
    private ProgressBar progressBar;
    /**
     * The starting value is replaced in the constructor by the q86 dimension.
     */
    private int px86 = 56;

    public ImGiftSeeDetailsView(Context context) {
        super(context, R.style.imDelDialog);
        this.context = context;
        initDialog();
        setContentView(rootView);
        statusHeight = getStatusHeight();
        px86 = (int) context.getResources().getDimension(R.dimen.q86);
    }

    public void initDialog() {
        if (context == null) {
            return;
        }
        rootView = View.inflate(context, R.layout.im_gift_see_details_view, null);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.imDelViewAnimation);  //设置窗口弹出动画
        this.getWindow().setGravity(Gravity.TOP | Gravity.LEFT); //dialog显示的位置为左上角

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        tvContent = (ImageView) rootView.findViewById(R.id.content);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        int[] size = new int[2];
        GetViewParamsUtils.getViewWidthOrHeight(rootView, size);
        delHeight = size[1];
        delWidth = size[0];


    }


    public void play(int x, int y, int withPos, GiftBean mgBean, Handler handler, PlayAnimationUtils.OnPlayAnimationListerner listerner) {
        // A null gift does nothing, and the dialog is not shown.
        if (mgBean == null) {
            return;

        }

        // The image is hidden first. Within this method, only the cover branch makes it visible
        // again.
        tvContent.setVisibility(View.GONE);
        if (mgBean.hasGif()) {
            PlayAnimationUtils.play(tvContent, progressBar, context, mgBean.getGiftAnimation().getAnimationValue(), listerner, handler);
        } else {
            LoadImgUtils.loadImage(tvContent, mgBean.getGiftCover());
            tvContent.setVisibility(View.VISIBLE);
        }
        // The dialog is positioned and shown right away, whichever branch ran.
        onShow(x, y, "", withPos);
    }


    public void onShow(int x, int y, String content, int withPos) {
        // The size is measured again on every show, because the content may have changed since
        // construction.
        int[] size = new int[2];
        GetViewParamsUtils.getViewWidthOrHeight(rootView, size);
        delHeight = size[1];
        delWidth = size[0];
        LogUtils.e("IM____", "x:" + x + ",y:" + y);
        LogUtils.e("IM____", "delHeight:" + delHeight + ",delWidth:" + delWidth + ",statusHeight:" + statusHeight + ",withPos:" + withPos);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // With x 500, px86 86 and width 300, case 0 gives 414 (the tail near the left), cases 1
        // and 2 give 350 (centered), and case 3 gives 286. Any other value leaves x unchanged.
        switch (withPos) {
            case 0:
                layoutParams.x = x - px86;
                break;
            case 1:
            case 2:
                layoutParams.x = x - delWidth / 2;
                break;
            case 3://右顶
                layoutParams.x = x + px86 - delWidth;
                break;
        }
        setBackgroud(withPos);
        // Unlike the flip logic in the delete popup, this popup always sits above y. For example,
        // with y 800, status 60 and height 200, the window y is 540.
        layoutParams.y = y - statusHeight - delHeight;

        getWindow().setAttributes(layoutParams);
        if (!isShowing()) {
            show();
        }
    }

    private void setBackgroud(int withPos) {
        switch (withPos) {
            case 0:
                CompatUtils.setBackgroudDrawable(rootView, R.drawable.im_gift_tips_left_bg);
                break;
            case 1:
            case 2:
                CompatUtils.setBackgroudDrawable(rootView, R.drawable.im_gift_tips_middle_bg);
                break;
            // default is grouped with case 3, so any unknown position gets the right-hand
            // background.
            default:
            case 3:
                CompatUtils.setBackgroudDrawable(rootView, R.drawable.im_gift_tips_right_bg);
                break;
        }
    }

    public int getStatusHeight() {
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
