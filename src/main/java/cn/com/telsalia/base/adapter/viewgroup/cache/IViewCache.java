/*
 * Per-item-type pool of view holders: store one, take one of a type, and cap each type's count.
 */
package cn.com.telsalia.base.adapter.viewgroup.cache;

/**
 * View缓存
 */
public interface IViewCache {

    void put(ViewHolder convertView);

    ViewHolder get(int itemType);

    //设置每种itemView的缓存数
    void setCacheSize(int itemType, int cacheSize);

    int getCacheSize(int itemType);


}
