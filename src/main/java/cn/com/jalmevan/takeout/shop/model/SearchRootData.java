/*
 * Serializable wrapper around a list of TakeoutGoodsFinalBean search results.
 */
package cn.com.jalmevan.takeout.shop.model;

import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRootData implements Serializable{

   private java.util.ArrayList <cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean>  goodsList;

    /**
     * Stores the given ArrayList itself, not a copy; a null argument is kept as null.
     */
    public SearchRootData(ArrayList<TakeoutGoodsFinalBean> list) {

        this.goodsList = list;
    }

    /**
     * Returns the stored list itself as a List, so changes made through it affect this wrapper.
     */
    public List <cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList <cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean> goodsList) {
        this.goodsList = goodsList;
    }
}
