/*
 * Groups goods under one heading for display; the heading, icon and goods are set only by the
 * constructors and nothing changes them afterwards.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

import java.util.List;

import cn.com.jalmevan.alybuy.breakfast.bean.main.GoodsTagForApp;
import cn.com.jalmevan.dao.GoodsBriefInfoBean;

/**
 * 一组要展示的商品：组名（日期或标签名）、标签图标和组内商品。
 */
public class GoodsBriefInfoShowBean {
    private String tag;
    private String tagIcon;
    private List<GoodsBriefInfoBean> goods;

    public GoodsBriefInfoShowBean(String tag, List<GoodsBriefInfoBean> goods) {
        this.tag = tag;
        this.goods = goods;
    }

    /**
     * Takes the group's name and icon from the tag, so the tag must not be null; the String
     * constructor leaves tagIcon null.
     */
    public GoodsBriefInfoShowBean(GoodsTagForApp tag, List<GoodsBriefInfoBean> goods) {
        this(tag.getName(), goods);
        this.tagIcon = tag.getTag_icon();
    }

    public String getTag() {
        return tag;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public List<GoodsBriefInfoBean> getGoods() {
        return goods;
    }
}
