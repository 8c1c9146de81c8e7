/*
 * Adds an image grid below the shared feed header for image posts. Up to nine images are shown
 * directly. With more than nine, only the first nine are shown and a translucent "N+" overlay is
 * placed in the last slot. The overlay opens the album in photo mode and the post otherwise.
 * Tapping any image opens the photo viewer with the post's full image list.
 */
package cn.com.jalmevan.home.vm;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.model.bbs.HolderInfoBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.vp.support.ISupportConstract;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NumberUtils;
import cn.com.jalmevan.widget.CstImgLayout;

import java.util.List;

public class FeedBeanPostHolder extends BaseFeedBeanHolder {
    /**
     * Selects what the "N+" overlay opens: the album when true, the post itself when false. The
     * first constructor sets it to false.
     */
    private final boolean photo;

    public FeedBeanPostHolder(View itemView, boolean hideChannel, ISupportConstract.IPresenter supportPresenter) {
        super(itemView, hideChannel, supportPresenter);
        photo = false;
    }

    public FeedBeanPostHolder(View itemView, boolean hideChannel, ISupportConstract.IPresenter supportPresenter, boolean photo) {
        super(itemView, hideChannel, supportPresenter);
        this.photo = photo;
    }

    @Override
    protected void onBindData(final PostInfoBean bean, int dataPosition, int layoutPosition) {
        CstImgLayout imgLayout = getView(R.id.cstImgLayout);

        List<String> images = bean.getImages();
        // For example, 12 images show the first nine, and the overlay reads "3+" after NumberUtils
        // formats the extra count.
        if (images != null && images.size() > 9) {
            imgLayout.setNeedIntro(true);
            TextView countView = new TextView(itemView.getContext());
            countView.setBackgroundColor(Color.BLACK);
            countView.setAlpha(0.5f);
            countView.setText(NumberUtils.getFormatNumber(images.size() - 9) + "+");
            countView.setTextColor(Color.WHITE);
            TextPaint paint = countView.getPaint();
            paint.setFakeBoldText(true);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f);
            countView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            // getMax() - 1 is the index of the grid's last slot, so the overlay covers the final
            // visible image.
            imgLayout.addImgIntroView(imgLayout.getMax() - 1, countView, params);
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photo) {
                        HolderInfoBean holder = bean.getHolder();
                        UserBean3 user = bean.getUser();
                        // If the post has no holder or no user, the overlay tap does nothing.
                        if (holder != null && user != null) {
                            JumpUtils.toAlbumDetailActivity((Activity) itemView.getContext(), holder.getRefId(), holder.getName(), user.getUserId());
                        }
                    } else {
                        bean.jump(((Activity) itemView.getContext()), false);
                    }
                }
            });

            // subList returns a view of the first nine elements backed by the post's list.
            imgLayout.setImgs(images.subList(0, 9));
        } else {
            imgLayout.setNeedIntro(false);
            // Covers a null list and lists of up to nine images; the list is passed unchanged.
            imgLayout.setImgs(images);
        }
        imgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> imgs) {
                // Passes the post's full list rather than the shown imgs, so the tapped position
                // indexes into the complete list.
                JumpUtils.toSimplePhotosActivity((Activity) context, position, bean.getImages());
            }
        });
    }
}
