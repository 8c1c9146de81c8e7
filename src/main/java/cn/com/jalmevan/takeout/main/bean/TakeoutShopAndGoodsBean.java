/*
 * Holds a shop-and-goods response read through Gson: the shop detail plus a list of tags, each
 * grouping its goods. The tag title falls back to the tag name, so a tag without its own title can
 * still be shown under its name.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeoutShopAndGoodsBean {
    /*
   "shop_detail": { // 商家信息
        // 商家实体
    },
    "item_list": [// 商品列表--按分类
        {
            "tag_name": "", // 商品分类名称
            "goods_list": [
                // 商品实体
            ]
        },
    ],
     */

    @SerializedName("shop_detail")
    private TakeoutShopBean shopDetail;

    /**
     * Each TagRootBean is one goods category, and its goods sit in goodsList.
     */
    @SerializedName("item_list")
    private List<TagRootBean> itemList;

    public TakeoutShopBean getShopDetail() {
        return shopDetail;
    }

    public void setShopDetail(TakeoutShopBean shopDetail) {
        this.shopDetail = shopDetail;
    }

    public List<TagRootBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TagRootBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing TakeoutShopAndGoodsBean
     * in Java terms; here it only carries the fields of one tag.
     */
    public class TagRootBean {

        @SerializedName("tag_id")
        private String tagId;

        @SerializedName("tag_name")
        private String tagName;
        @SerializedName("title")
        private String title;

        @SerializedName("icon_url")
        private String iconUrl;

        /**
         * No annotation, so the JSON key is "type"; it is read and written only as a raw int.
         */
        private int type;

        /**
         * Kept as a raw int from "is_special_tag"; no boolean reader turns it into a flag here.
         */
        @SerializedName("is_special_tag")
        private int isSpecialTag;

        @SerializedName("goods_list")
        private List<TakeoutGoodsFinalBean> goodsList;


        /**
         * Starts at 0 and has no accessor in this class.
         */
        private int cstDisplayType = 0;

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getIsSpecialTag() {
            return isSpecialTag;
        }

        public void setIsSpecialTag(int isSpecialTag) {
            this.isSpecialTag = isSpecialTag;
        }

        public List<TakeoutGoodsFinalBean> getGoodsList() {
            return goodsList;
        }

        // Falls back to the tag name when no title is set.
        public String getTitle() {
            return NoNullUtils.isEmpty(title) ? tagName : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setGoodsList(List<TakeoutGoodsFinalBean> goodsList) {
            this.goodsList = goodsList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
