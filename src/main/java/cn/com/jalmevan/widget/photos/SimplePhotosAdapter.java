/*
 * The page url is the list entry at that position. A position out of range, or a null list, gives
 * null, which LoadUtils reports as a failed load.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;

import java.util.List;

/**
 * Photo pages of a list of picture urls.
 */
public class SimplePhotosAdapter extends PhotosBasePagerAdapter<String> {

    public SimplePhotosAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected String getCurrentImgUrl(int pos) {
        return list != null && pos > -1 && pos < list.size() ? list.get(pos) : null;
    }
}
