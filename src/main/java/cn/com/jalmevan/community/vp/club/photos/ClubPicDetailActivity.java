/*
 * A full-screen photo viewer for club photos, built on the shared PhotosBaseActivity. The base
 * class hosts the fragment returned by getFragment, and this activity keeps a reference to it. A
 * "more" button in the top banner opens a PicMoreDialog. Its download and delete choices are
 * forwarded to that fragment, and the fragment does the actual save or server-side delete.
 */
package cn.com.jalmevan.community.vp.club.photos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.community.model.club.ClubPhotos;
import cn.com.jalmevan.usercenter.album.vp.PicMoreDialog;
import cn.com.jalmevan.widget.photos.PhotosBaseActivity;
import cn.com.comlibs.R;

public class ClubPicDetailActivity extends PhotosBaseActivity<ClubPhotos>{

    private ClubPicDetailFragment fragment;
    private PicMoreDialog moreDialog;
    private String channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            channelId = bundle.getString("key-other");
        }
        View top = topBanner.getLayout();
        if (top != null) {
            top.setBackgroundColor(getResources().getColor(R.color.transparent_black_per80));
        }
        // Uses the same 80% translucent black as the top banner, so the intro area matches it.
        if (isIntro()) {
            introLayout.setBackgroundColor(getResources().getColor(R.color.transparent_black_per80));
        }
        // Both callbacks check for null because fragment is only set once the base class has
        // called getFragment.
        moreDialog = new PicMoreDialog(this, new PicMoreDialog.OnDownloadDeleteListener(){
            @Override
            public void onDownload() {
                if (fragment != null) {
                    fragment.onSaveImg();
                }
            }

            @Override
            public void onDelete() {
                if (fragment != null) {
                    fragment.deletePhoto();
                }
            }
        });
        if (topBanner != null) {
            topBanner.setRight(cn.com.jalmevan.R.drawable.bbs_detail_more, null, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Delete is switched visible on every open, so the dialog always offers both
                    // download and delete here.
                    moreDialog.setDeleteVisible(true);
                    moreDialog.show();
                }
            });
        }
    }

    @Override
    protected Fragment getFragment() {
        // The activity's own intent extras become the fragment's arguments, so the photo list and
        // the key-other channel id reach the fragment unchanged.
        fragment = (ClubPicDetailFragment) Fragment.instantiate(this, ClubPicDetailFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected boolean isIntro() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded explicitly so that a result arriving at this activity also reaches
        // the hosted fragment.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
