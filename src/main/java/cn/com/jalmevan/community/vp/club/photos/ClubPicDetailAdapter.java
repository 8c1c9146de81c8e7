/*
 * A pager adapter for club photos that resolves the image URL of the page at a given position.
 */
package cn.com.jalmevan.community.vp.club.photos;

import android.content.Context;

import cn.com.jalmevan.community.model.club.ClubPhotos;
import cn.com.jalmevan.widget.photos.PhotosBasePagerAdapter;

import java.util.List;

public class ClubPicDetailAdapter extends PhotosBasePagerAdapter<ClubPhotos> {

    public ClubPicDetailAdapter(Context mContext , List<ClubPhotos> list) {
        super(mContext, list);
    }

    @Override
    protected String getCurrentImgUrl(int currentPosition) {
        // Out-of-range positions, a null list or a null entry all give null rather than throwing,
        // so -1 or a stale index after a deletion is tolerated.
        if (list != null && list.size() > currentPosition && currentPosition > -1) {
            ClubPhotos album = list.get(currentPosition);
            if (album != null) {
                return album.getImgUrl();
            }
        }
        return null;
    }
}
