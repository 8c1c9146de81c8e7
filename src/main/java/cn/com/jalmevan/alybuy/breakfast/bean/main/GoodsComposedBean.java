/*
 * Bundles a goods listing: announcement texts, brief goods entries, display tags and supplier
 * tags. No field is annotated, so a reflective mapper such as Gson binds the underscore field
 * names directly, and renaming a field changes the key it reads. The setters return this for
 * chaining.
 */
package cn.com.jalmevan.alybuy.breakfast.bean.main;

import cn.com.jalmevan.dao.GoodsBriefInfoBean;

import java.util.List;

public class GoodsComposedBean {

    private List<String> announcementlist;
    private List<GoodsBriefInfoBean> goods_list;
    /**
     * Both tag lists use GoodsTagForApp. Its alternate key names let one class read plain tag
     * objects and supplier objects alike.
     */
    private List<GoodsTagForApp> tag_list;
    private List<GoodsTagForApp> supplier_list;//供应商标签

    public List<GoodsTagForApp> getSupplier_list() {
        return supplier_list;
    }

    public GoodsComposedBean setSupplier_list(List<GoodsTagForApp> supplier_list) {
        this.supplier_list = supplier_list;
        return this;
    }

    public List<String> getAnnouncementlist() {
        return announcementlist;
    }

    public GoodsComposedBean setAnnouncementlist(List<String> announcementlist) {
        this.announcementlist = announcementlist;
        return this;
    }

    public List<GoodsBriefInfoBean> getGoods_list() {
        return goods_list;
    }

    public GoodsComposedBean setGoods_list(List<GoodsBriefInfoBean> goods_list) {
        this.goods_list = goods_list;
        return this;
    }

    public List<GoodsTagForApp> getTag_list() {
        return tag_list;
    }

    public GoodsComposedBean setTag_list(List<GoodsTagForApp> tag_list) {
        this.tag_list = tag_list;
        return this;
    }
}
