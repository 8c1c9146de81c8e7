/*
 * Fragment version of the single-image viewer. It reads a path from the "key-url" argument and
 * loads it straight through LoadImgUtils.getBitmap, with no size check or zoom limits. A
 * PhotosLoadView shows a spinner while loading and an error state on failure or an empty path;
 * tapping it reloads. A single tap on the image asks the host activity to go back.
 */
package cn.com.telsalia.widget.photos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.utils.LoadImgUtils;
import cn.com.bravenix.R;

/**
 *自定义一个大图查看控件
 */
public class PhotoReadFragment extends BaseFragment {
            /**
             * Found in initView; loadImage does nothing while it is null.
             */
            private PhotoView img;
            private  PhotosLoadView loadView;
            /**
             * Stays null when the fragment has no arguments, and a null path goes straight to the
             * error state.
             */
            private String imgUrl;
        @Override
        protected int getLayoutId() {
                return R.layout.yjj_big_img_layout;
        }

        @Override
        protected void initView(Bundle b) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            imgUrl = bundle.getString("key-url");
        }
        img = (PhotoView) findViewById(R.id.yjj_big_img_photoview);
        loadView = (PhotosLoadView) findViewById(R.id.yjj_big_img_loadview);
        // Used without null checks, so the layout must contain both the image view and the load
        // view.
        img.setPhotoViewAttacherTouchLListener(mTouchListener);
        loadView.setOnReLoadListener(new PhotosLoadView.OnReloadListener() {
            @Override
            public void onReload() {
                loadImage();
            }
        });
        loadImage();
    }

            private void loadImage() {
                // The spinner shows first on every attempt, including retries started from the
                // load view.
                setLoadView(true, false);
                if (img != null) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // mActivity is inherited from BaseFragment and serves as the loading
                        // context.
                        LoadImgUtils.getBitmap(mActivity, imgUrl, new LoadImgUtils.LoadBitmapCallBack() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                setLoadView(false, false);
                                img.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onBitmapNotFound() {
                                setLoadView(false, true);
                            }
                        });
                    } else {
                        // An empty or missing path is reported as an error, with no load attempt.
                        setLoadView(false, true);
                    }
                }
            }

            private void setLoadView(boolean progress, boolean exception) {
                if (loadView != null) {
                    loadView.setVisible(progress, exception);
                }
            }


            /**
             * Enables all three options and ignores swipes; a single tap closes the screen.
             */
            private PhotoViewAttacherTouchListener mTouchListener = new PhotoViewAttacherTouchListener() {

                @Override
                public boolean isGuest() {
                    return true;
                }

                @Override
                public boolean isDoubleZoom() {
                    return true;
                }

                @Override
                public boolean isScale() {
                    return true;
                }

                @Override
                public void onRight() {

                }

                @Override
                public void onLeft() {

                }

                @Override
                public void onUp() {

                }

                @Override
                public void onDown() {

                }

                @Override
                public void onSingleTap() {
                    // The tap is ignored once the fragment is detached from its activity.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            };
}
