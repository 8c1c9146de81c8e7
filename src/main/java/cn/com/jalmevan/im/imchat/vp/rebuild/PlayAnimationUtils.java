/*
 * Shows one gift animation image for a set time, then reports back through
 * OnPlayAnimationListerner, so a caller can play a queue one item at a time. Each play overload
 * first fetches the bitmap by URL through LoadImgUtils. If that fails, the listener is called at
 * once. If it succeeds, the URL is loaded into the ImageView and a delayed callback is posted on
 * the given Handler. The first overload sizes the view, centres it within the content height and
 * hides it again when time is up; the second only swaps a progress bar for the image.
 */
package cn.com.jalmevan.im.imchat.vp.rebuild;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imgift.model.GiftAnimation;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;

public class PlayAnimationUtils
{
    public static void play(final IImChatContacts.IShowSbView view, final int contentheight, final ImageView imageView,
            final Context context, final GiftAnimation.AnimationValueBean bean, final OnPlayAnimationListerner listerner,
            final Handler hanlder)
    {

        LogUtils.e("im___content height", "" + contentheight);

        // A duration of zero or less falls back to 3000 ms, the time the image stays up before the
        // listener is told.
        int duration = bean.getDuration();
        if (duration <= 0)
        {
            duration = 3000;
        }
        final int finalDuration = duration;
        final String url = bean.getUrl();
        LoadImgUtils.getBitmap(context, url, new LoadImgUtils.LoadBitmapCallBack()
        {
            // When the bitmap is not found the wait dialog is dismissed and the listener is called
            // at once, so a queue waiting on onFishih can move on.
            @Override
            public void onBitmapNotFound()
            {
                if (view != null)
                {
                    view.dismissWaitDialog();
                }
                if (listerner != null)
                {
                    listerner.onFishih(bean);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap)
            {
                if (view != null)
                {
                    view.dismissWaitDialog();
                }


                // The cast needs the ImageView to sit inside a RelativeLayout. When the view has
                // no params yet, MATCH_PARENT params are made, and both sizes are overwritten
                // below anyway.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                if (params == null)
                {
                     params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                }

                int defaultHeigth = (int) context.getResources().getDimension(R.dimen.q800);
                // Width goes in slot 0 and height in slot 1, both preset to the q800 dimension.
                // bean.getShowHeigth receives the default, the content height and this array, and
                // the sizes are read back from the array.
                int[] itemHeightArray = new int[2];
                itemHeightArray[0] = defaultHeigth;
                itemHeightArray[1] = defaultHeigth;
                bean.getShowHeigth(defaultHeigth, contentheight, itemHeightArray);
                params.width = itemHeightArray[0];
                params.height = itemHeightArray[1];
                 params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                // Centres the image vertically: with contentheight 1600 and height 800, the top
                // margin is (1600 - 800) / 2 = 400. A height larger than contentheight gives a
                // negative margin.
                params.topMargin = (contentheight - params.height) / 2;

                imageView.setLayoutParams(params);

                imageView.setVisibility(View.VISIBLE);
                // The bitmap handed to the callback is not used directly; the same URL is loaded
                // again into the view.
                LoadImgUtils.loadImageWithThumb(imageView, url);
                // Runs on the Handler's thread after finalDuration ms. It hides the image before
                // calling the listener, so a listener that starts the next animation finds the
                // view hidden.
                hanlder.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {

                        imageView.setVisibility(View.GONE);
                        if (listerner != null)
                        {
                            listerner.onFishih(bean);
                        }
                    }
                }, finalDuration);
            }
        });


    }


    /**
     * Takes no content height and sets no layout params, so the image keeps its current size and
     * position.
     */
    public static void play(final ImageView imageView, final ProgressBar progressBar, final Context context,
            final GiftAnimation.AnimationValueBean bean, final OnPlayAnimationListerner listerner, final Handler hanlder)
    {
        int duration = bean.getDuration();
        if (duration <= 0)
        {
            duration = 3000;
        }
        final String url = bean.getUrl();
        // The progress bar stays visible until the bitmap loads; on a failed load it is hidden
        // and the listener is notified.
        progressBar.setVisibility(View.VISIBLE);
        final int finalDuration = duration;
        LoadImgUtils.getBitmap(context, url, new LoadImgUtils.LoadBitmapCallBack()
        {
            @Override
            public void onBitmapNotFound()
            {
                progressBar.setVisibility(View.GONE);
                if (listerner != null)
                {
                    listerner.onFishih(bean);
                }
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap)
            {

                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                LoadImgUtils.loadImageWithThumb(imageView, url);
                // Unlike the other overload, the image stays visible when the delay ends. Only the
                // listener is called, so hiding the image is up to the caller.
                hanlder.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (listerner != null)
                        {
                            listerner.onFishih(bean);
                        }
                    }
                }, finalDuration);
            }
        });


    }

    /**
     * Called once for each play call, either right after a failed load or after the display time,
     * with the bean that was given to play.
     */
    public interface OnPlayAnimationListerner
    {
        void onFishih(GiftAnimation.AnimationValueBean bean);
    }
}
