/*
 * Binds a post into a large-picture row of the club photo album. Only the first entry of the
 * post's image list is loaded into iv_pic_logo, through loadImgbreviary2. A null post, a null
 * image list or an empty list loads nothing, and the ImageView is left as it was.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 社团相册-精彩瞬间-大图列表
 */
public class ClubPhotosLargeListAdapter extends CommonAdapter<PostInfoBean> {
    public ClubPhotosLargeListAdapter(Context context, List<PostInfoBean> datas) {
        super(context, R.layout.club_item_photo_large_list, datas);
    }


    @Override
    public void convert(ViewHolder holder, PostInfoBean bean) {


        if (bean != null) {
            if (bean.getImages() != null) {
                List<String> list = bean.getImages();
                if (!list.isEmpty()) {


                    ImageView picIV = (ImageView) holder.getView(R.id.iv_pic_logo);
                    LoadImgUtils.loadImgbreviary2(picIV, list.get(0));
                }
            }
        }
    }

}
