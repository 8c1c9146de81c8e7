/*
 * Binds a post's image grid into the cached CstImgLayout. At most nine images are shown. When a
 * post has more, a translucent black label with the hidden count is laid over the last slot.
 * Tapping that label opens the album detail screen or the post itself, depending on the alubm
 * flag. Tapping an image opens the photo viewer on the post's full image list.
 */
package cn.com.jalmevan.community.vp.holder;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class PostInfoHolder<T extends IPostInfoBean> extends BasePostInfoHolder<T> {
    private CstImgLayout cstImgLayout;
    /**
     * Stays false when the three-argument constructor is used, so the overflow label then opens
     * the post.
     */
    private boolean alubm;

    public PostInfoHolder(View itemView, ISupportConstract.IPresenter supportPresenter, boolean hideChannel, boolean alubm) {
        super(itemView, supportPresenter, hideChannel);
        this.alubm = alubm;
    }

    public PostInfoHolder(View itemView, ISupportConstract.IPresenter supportPresenter, boolean hideChannel) {
        super(itemView, supportPresenter, hideChannel);
    }

    @Override
    public void bindData(int position, final PostInfoBean bean) {
        CstImgLayout cstImgLayout = getCstImgLayout();
        List<String> imgs = bean.getImages();
        // Example: 12 images show the first nine, and the label reads the formatted count of the
        // other three followed by "+".
        if (imgs != null && imgs.size() > 9) {
            cstImgLayout.setNeedIntro(true);
            TextView textView = new TextView(itemView.getContext());
            textView.setBackgroundColor(0xff000000);
            textView.setAlpha(0.5f);
            textView.setText(NumberUtils.getFormatNumber(imgs.size() - 9) + "+");
            textView.setTextColor(Color.WHITE);
            textView.getPaint().setFakeBoldText(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            textView.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // getMax() - 1 puts the label on the last slot of the layout.
            cstImgLayout.addImgIntroView(cstImgLayout.getMax() - 1, textView, layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alubm) {
                        HolderInfoBean holder = bean.getHolder();
                        UserBean3 user = bean.getUser();
                        // Both holder and user are needed for the album jump; if either is null
                        // the tap does nothing.
                        if (holder != null && user != null) {
                            JumpUtils.toAlbumDetailActivity((Activity) itemView.getContext(),
                                    holder.getRefId(), holder.getName(), user.getUserId());
                        }
                    } else {
                        bean.jump((Activity) itemView.getContext(), false);
                    }
                }
            });
            cstImgLayout.setImgs(imgs.subList(0, 9));
        } else {
            cstImgLayout.setNeedIntro(false);
            // With nine or fewer images the intro view is turned off and the list is passed as is.
            cstImgLayout.setImgs(imgs);
        }

        cstImgLayout.setOnChildItemClickListener(new CstImgLayout.OnChlidItemClickListener() {
            @Override
            public void onClick(int position, List<String> imgs) {
                // Opens the viewer on bean.getImages(), not the trimmed list, so indexes match the
                // full set.
                JumpUtils.toSimplePhotosActivity(mContext, position, bean.getImages());
            }
        });
    }

    public CstImgLayout getCstImgLayout() {
        // The view is looked up again only when isNeedNew says so; otherwise the cached reference
        // is returned.
        if (isNeedNew(cstImgLayout)) {
            cstImgLayout = (CstImgLayout) findViewById(R.id.cstImgLayout);
        }
        return cstImgLayout;
    }
}
