/*
 * Full-screen viewer for a single image, shown on black. The image comes from an int resource
 * under the "key-other" extra, or else from a path under the "key-url" extra through LoadUtils. A
 * PhotosLoadView shows a spinner while loading and an error state on failure; tapping it reloads.
 * A back arrow is added in code and appears only after a failure, while a single tap on the image
 * also leaves with a slide transition.
 */
package cn.com.telsalia.widget.photos;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.telsalia.utils.DisplayUtils;
import cn.com.bravenix.R;

/**
 *自定义一个大图查看控件
 */
public class PhotoReadActivity extends FragmentActivity {
            /**
             * Image view found in onCreate; loadImage does nothing while it is null.
             */
            private PhotoView img;
            private  PhotosLoadView loadView;
            private String imgUrl;
            /**
             * Resource id from the "key-other" extra; -1 means none was passed, so the URL is
             * loaded instead.
             */
            private int imgRes;
            private RelativeLayout rootView;
            /**
             * Back arrow created in onCreate, only when the root layout exists; otherwise it stays
             * null.
             */
            private TextView back;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.yjj_big_img_layout);
                rootView = (RelativeLayout) findViewById(R.id.yjj_big_img_out_layout);
                // The back arrow is added only when the root layout is a RelativeLayout found by
                // id, since it is positioned with RelativeLayout params.
                if (rootView != null) {
                    rootView.setBackgroundColor(0xFF000000);
                    back = new TextView(this);
                    back.setBackgroundResource(R.drawable.arrow_white_left);
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = lp.topMargin = DisplayUtils.dip2px(15);
                    back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                    rootView.addView(back, lp);
                    // Starts hidden; setLoadView shows it once a load fails. Nothing in this class
                    // hides it again.
                    setBackVisible(false);
                }

                imgUrl = getIntent().getStringExtra("key-url");
                // -1 is both the default and the "no resource" marker that loadImage checks.
                imgRes = getIntent().getIntExtra("key-other", -1);
                img = (PhotoView) findViewById(R.id.yjj_big_img_photoview);
                loadView = (PhotosLoadView) findViewById(R.id.yjj_big_img_loadview);
                // Image and loadView are used without null checks, so the layout must contain both
                // ids.
                img.setPhotoViewAttacherTouchLListener(mTouchListener);
                loadView.setOnReLoadListener(new PhotosLoadView.OnReloadListener() {
                    @Override
                    public void onReload() {
                        // Runs the whole load again, including showing the spinner.
                        loadImage();
                    }
                });
                // The first load runs here, so every field it reads is already set.
                loadImage();
            }

            private void loadImage() {
                // The spinner is shown first on every attempt. A resource image replaces this
                // state at once, while a URL load clears it in the callback.
                setLoadView(true, false);
                if (img != null) {
                    if (-1 != imgRes) {
                        setLoadView(false, false);
                        img.setImageResource(imgRes);
                    } else {
                        LoadUtils.loadImage(img, imgUrl, new PhotosBasePagerAdapter.OnLoadImageListener() {
                            @Override
                            public void loadResult(boolean isSuccess) {
                                // A failure shows the error state and, through setLoadView, the
                                // back arrow.
                                setLoadView(false, !isSuccess);
                            }
                        });
                    }
                }
            }

            private void setLoadView(boolean progress, boolean exception) {
                if (loadView != null) {
                    loadView.setVisible(progress, exception);
                    // Only a failure shows the arrow, so after a successful reload it stays
                    // visible if an earlier attempt failed.
                    if (exception) {
                        setBackVisible(true);
                    }
                }
            }


            /**
             * Turns on all three options and ignores the four swipe directions; a single tap
             * leaves the screen.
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
                    onBackPressed();
                }
            };

            @Override
            public void onBackPressed() {
                super.onBackPressed();
                // Set after super so that the closing animation overrides the default transition
                // for this exit; both the arrow and a single tap come through here.
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }


            private void setBackVisible(boolean t) {
                if (back != null) {
                    if (t) {
                        back.setVisibility(View.VISIBLE);
                    } else {
                        back.setVisibility(View.GONE);
                    }
                }
            }
}
