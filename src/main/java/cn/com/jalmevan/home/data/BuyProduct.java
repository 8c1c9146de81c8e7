package cn.com.jalmevan.home.data;

import java.io.Serializable;
import java.util.List;

/**
 * Bean of the server's JSON, with the members that its callers use.
 */
public class BuyProduct implements Serializable {
    private String goodsId;
    private String img;
    private List<BuyHomeGoodsBean> goodsList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<BuyHomeGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<BuyHomeGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
