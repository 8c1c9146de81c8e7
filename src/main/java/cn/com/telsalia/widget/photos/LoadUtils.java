/*
 * Loads an image into a PhotoView from a network or local path and reports success or failure to
 * an OnLoadImageListener. loadImage picks the network or local branch with LoadImgUtils.isService.
 * Each branch finds the image size, asks isNeedScale whether it is a tall, narrow image and passes
 * the result to loadImg. loadImg fetches the bitmap through LoadImgUtils.getBitmap and, for tall
 * images, sets zoom limits with scaleImg before showing the bitmap.
 */
package cn.com.telsalia.widget.photos;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.com.telsalia.env.ConstantYJJ;
import cn.com.telsalia.utils.BitmapFileUtil;
import cn.com.telsalia.utils.LoadImgUtils;

public class LoadUtils {

    /**
     * 加载大图
     *
     * @param img  容器
     * @param path 网络连接或者本地路径或者相对路径
     */
    public static void loadImage(final PhotoView img, String path, final PhotosBasePagerAdapter.OnLoadImageListener l) {
        // A null view ends the call silently and the listener is never called; an empty path
        // reports failure at once.
        if (img != null) {
            if (!TextUtils.isEmpty(path)) {
                if (LoadImgUtils.isService(path)) {
                    //网络图片
                    loadServiceImg(img, path, l);
                } else {
                    //本地图片
                    loadLocalImg(img, path, l);
                }
            } else {
                if (l != null) {
                    l.loadResult(false);
                }
            }
        }
    }

    /**
     * 加载本地图片，最后结果
     *
     * @param img  最终显示图片的view
     * @param path 本地路径
     */
    private static void loadLocalImg(final PhotoView img, String path, final PhotosBasePagerAdapter.OnLoadImageListener l) {
        int[] human = new int[2];
        // The array is filled in place and read as width at index 0 and height at index 1. If it
        // stays at zero, isNeedScale returns false and the image loads unscaled.
        BitmapFileUtil.getLocalHeightAndWith(path, human);
        if (isNeedScale(human[0], human[1])) {
            //缩放
            loadImg(img, path, true, human[0], human[1], l);
        } else {
            //不缩放
            loadImg(img, path, false, human[0], human[1], l);
        }
    }

    /**
     * 加载网络图片
     *
     * @param img  最终显示的图片
     * @param path 网络路径
     */
    private static void loadServiceImg(PhotoView img, String path, final PhotosBasePagerAdapter.OnLoadImageListener l) {
        int[] human = LoadImgUtils.getParams(path);
        // The size comes from the path itself. When no two-element array comes back, the image
        // loads unscaled with a size of 0 by 0.
        if (human != null && human.length == 2) {
            if (isNeedScale(human[0], human[1])) {
                //是否要进行缩放
                loadImg(img, LoadImgUtils.getUrl(path, 1), true, human[0], human[1], l);
            } else {
                loadImg(img, LoadImgUtils.getUrl(path, 1), false, human[0], human[1], l);
            }
        } else {
            loadImg(img, LoadImgUtils.getUrl(path, 1), false, 0, 0, l);
        }
    }

    /**
     * @param img   最终显示图片的view
     * @param path  路径
     * @param scale 是否缩放
     * @param w     图片宽度
     * @param h     图片高度
     */
    private static void loadImg(final PhotoView img, String path, boolean scale, final int w, final int h, final PhotosBasePagerAdapter.OnLoadImageListener l) {
        // The bitmap is requested only when a listener is given; with a null listener nothing is
        // loaded in either branch.
        if (scale) {
            /**
             * 缩放
             */
            if (l != null) {
                LoadImgUtils.getBitmap(img.getContext(), path, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Success is reported before the zoom limits and the bitmap are applied to
                        // the view.
                        l.loadResult(true);
                        //缩放
                        scaleImg(img, w, h);
                        img.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        l.loadResult(false);
                    }
                });
            }
        } else {
            //不缩放
            if (l != null) {
                LoadImgUtils.getBitmap(img.getContext(), path, new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        l.loadResult(true);
                        img.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        l.loadResult(false);
                    }
                });
            }
        }
    }

    /**
     * 缩放
     */
    private static void scaleImg(final PhotoView img, int w, int h) {
        // Computes the zoom at which an image fitted to the usable height (screen minus status
        // bar) fills the screen width. For example, on a 1080 by 1920 screen with a 60 px status
        // bar, a 300 by 3000 image fitted to 1860 px of height is 186 px wide, so scale is 1080 /
        // 186 ≈ 5.8, min scale is 5.8 and max scale is about 11.6.
        if (img != null) {
            //宽图适应
            float scale = ConstantYJJ.SCREEN_WIDTH * 1.0f / ((ConstantYJJ.SCREEN_HEIGHT - ConstantYJJ.STATUSBAR_HEIGHT) * 1.0f / h * w);
            //基础放大倍数
            img.setMaxScale(2 * scale);
            img.setMinScale(scale);
            img.zoomTo(scale, ConstantYJJ.SCREEN_WIDTH / 2, 0);
        }
    }

    /**
     * 是否加载缩放
     *
     * @param w 图片宽度
     * @param h 图片高度
     */
    private static boolean isNeedScale(int w, int h) {
        // A zero dimension means the size is unknown, so no scaling is applied; this also avoids
        // dividing by zero below.
        if (w == 0 || h == 0) {
            return false;
        } else {
            int sW = (int) (ConstantYJJ.SCREEN_HEIGHT * 1.0f / h * w);
            int thirdWidth = ConstantYJJ.SCREEN_WIDTH / 3;
            int hA = (int) ((ConstantYJJ.SCREEN_HEIGHT - ConstantYJJ.STATUSBAR_HEIGHT) * 1.5f);
            // True for very tall images whose width, once fitted to screen height, is under a
            // third of the screen width. It is also true for moderately tall images that are
            // narrower than that third. For example, on a 1080 by 1920 screen with a 60 px status
            // bar, hA is 2790, so a 300 by 3000 image gives sW 192, which is under 360 and returns
            // true; a 300 by 2000 image falls in the middle band and also returns true.
            if ((h > hA && sW < thirdWidth) || (h > (ConstantYJJ.SCREEN_HEIGHT - ConstantYJJ.STATUSBAR_HEIGHT) && h <= hA && w < thirdWidth)) {
                return true;
            }
        }
        return false;
    }
}
