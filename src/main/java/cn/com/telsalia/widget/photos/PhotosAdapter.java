/*
 * Pager adapter over Photos items that gives the image URL for a page position.
 */
package cn.com.telsalia.widget.photos;

import android.content.Context;

import java.util.List;

public class PhotosAdapter extends PhotosBasePagerAdapter<Photos> {

	public PhotosAdapter(Context context, List<Photos> data) {
		super(context,data);
	}

	@Override
	protected String getCurrentImgUrl(int pos) {
		// Positions outside 0 to size - 1, a null list and a null item all return null. For
		// example, with three items, pos 3 or -1 returns null.
		if (list != null && list.size() > pos && pos > -1) {
			Photos photos = list.get(pos);
			if (photos != null) {
				return photos.getImgUrl();
			}
		}
		return null;
	}
}
