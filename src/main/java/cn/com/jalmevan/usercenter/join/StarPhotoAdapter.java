/*
 * Backs a list of photo tiles built from StarImageBean items. An item without a url loads its
 * local image and hides the delete button. An item with a url loads the remote image and shows the
 * delete button. Tapping delete clears that item's url and refreshes, so on the next bind the tile
 * shows its local image and the button is hidden. Count and items come straight from the list
 * passed to the constructor.
 */
package cn.com.jalmevan.usercenter.join;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

public class StarPhotoAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor overwrites this initial list with the caller's list reference, so later
     * changes to that list appear after a refresh.
     */
    private List<StarImageBean> mItems = new ArrayList<StarImageBean>();

    public StarPhotoAdapter(Context mContext, List<StarImageBean> items) {
        this.mContext = mContext;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size() == 0 ? 0 : mItems.size();
    }


    @Override
    public StarImageBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View rowView, ViewGroup parent) {
        if (rowView == null) {
            // Inflates a new row only when no recycled view is supplied.
            rowView = LayoutInflater.from(mContext).inflate(R.layout.join_add_photo_view, null);
        }

        ImageView avatar = (ImageView) rowView.findViewById(R.id.imgPhoto);
        ImageView imgDelete = (ImageView) rowView.findViewById(R.id.imgDelete);
        StarImageBean bean = getItem(position);
        if (TextUtils.isEmpty(bean.getUrl())) {
            LoadImgUtils.loadLocalImage(avatar, bean.getImage());
            //删除按钮隐藏
            imgDelete.setVisibility(View.INVISIBLE);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(avatar, bean.getUrl());
        }
        // The listener captures this row's position and changes the item's url in the shared list
        // before notifying the adapter.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItems.get(position).setUrl(null);
                // 数据变化后刷新列表
                notifyDataSetChanged();
            }
        });
        return rowView;
    }
}
