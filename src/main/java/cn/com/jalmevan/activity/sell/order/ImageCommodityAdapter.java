/*
 * Lists the images of a goods-return detail, building each cell's URL from the stored host prefix
 * joined to the image's path.
 */
package cn.com.jalmevan.activity.sell.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalmevan.activity.adapter.TAdapter;
import cn.com.jalmevan.activity.beans.TmGoodsReturnDetailResponseBean;

import java.util.ArrayList;

/**
 * The photos of a returned goods, each under the image host the server gives.
 */
public class ImageCommodityAdapter extends TAdapter<TmGoodsReturnDetailResponseBean.ImagesInfo> {

    private String imgHost = "";

    public ImageCommodityAdapter(Context context) {
        super(context);
    }

    public void setPhotoList(ArrayList<TmGoodsReturnDetailResponseBean.ImagesInfo> photos, String imgHost) {
        // A null host becomes "", so the joined URL in getView never starts with "null".
        this.imgHost = imgHost == null ? "" : imgHost;
        // The host is stored before the list is handed to TAdapter, so rows built from the new
        // list use the new host.
        setList(photos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return imageCell(convertView, imgHost + getItem(position).getPath(), 80);
    }
}
