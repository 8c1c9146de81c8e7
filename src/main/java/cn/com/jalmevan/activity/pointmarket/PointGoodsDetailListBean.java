/*
 * Jackson-bound model of the goods-detail response; PointGoodsDetailActivity reads getData() after
 * ObjectMapper.readValue. Unknown JSON properties are ignored at every level, so only the declared
 * fields are filled. Absent int fields stay 0, while absent strings and the image list stay null.
 * Jackson derives the property names from the accessors, so setRest_total binds the JSON key
 * rest_total.
 */
package cn.com.jalmevan.activity.pointmarket;

import cn.com.jalmevan.activity.beans.BaseBean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointGoodsDetailListBean extends BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the response has no data object; the activity then shows nothing.
     */
    private PointGoodsDetailBean data;

    public PointGoodsDetailBean getData() {
        return data;
    }

    public void setData(PointGoodsDetailBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PointGoodsDetailBean implements Serializable{

        private static final long serialVersionUID = 1L;

        /**
         * 1 selects the physical layout with the carousel; any other value selects the virtual
         * layout.
         */
        private int goods_type;
        /**
         * 0 shows the sold-out overlay, and the activity's plus button stops raising the count
         * once it equals this value.
         */
        private int rest_total;
        /**
         * Only 1 lets the exchange button be enabled.
         */
        private int current_status;
        /**
         * Compared with 1 as a flag: 1 means enough points, any other value disables the button.
         */
        private int user_points;
        /**
         * format fills the left tab as HTML, content fills the right tab after its image paths are
         * prefixed, and title_image_path is appended to the base image path for virtual goods.
         */
        private String title, content, format, title_image_id, title_image_path, keyword;
        /**
         * The carousel source; its size sets the number of indicator dots.
         */
        private List<PointGoodsImageBean> images;
        /**
         * Points per unit, multiplied by the chosen count in the confirmation text.
         */
        private int price;

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public int getRest_total() {
            return rest_total;
        }

        public void setRest_total(int rest_total) {
            this.rest_total = rest_total;
        }

        public int getCurrent_status() {
            return current_status;
        }

        public void setCurrent_status(int current_status) {
            this.current_status = current_status;
        }

        public int getUser_points() {
            return user_points;
        }

        public void setUser_points(int user_points) {
            this.user_points = user_points;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getTitle_image_id() {
            return title_image_id;
        }

        public void setTitle_image_id(String title_image_id) {
            this.title_image_id = title_image_id;
        }

        public String getTitle_image_path() {
            return title_image_path;
        }

        public void setTitle_image_path(String title_image_path) {
            this.title_image_path = title_image_path;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public List<PointGoodsImageBean> getImages() {
            return images;
        }

        public void setImages(List<PointGoodsImageBean> images) {
            this.images = images;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PointGoodsImageBean implements Serializable{

        private static final long serialVersionUID = 1L;

        private String largepath;

        public String getLargepath() {
            return largepath;
        }

        public void setLargepath(String largepath) {
            this.largepath = largepath;
        }
    }

}
