/*
 * Holds the home listing payload as six SellGoods lists: pinned goods, four themed sections and a
 * general list. It only stores and returns the lists it is given. SellGoodsListData.convert reads
 * them and treats a null or empty list as absent. It places pinned goods first, then the sections
 * in the order gongxinji, erhuodangjia, daotime, mrnuan, and the general list last.
 */
package cn.com.jalmevan.sell.bean;

import cn.com.jalmevan.model.SellGoods;

import java.util.List;

public class SellHomeNewestList {

    private List<SellGoods> stickList;

    private List<SellGoods> gongxinji;

    private List<SellGoods> erhuodangjia;

    private List<SellGoods> mrnuan;

    private List<SellGoods> daotime;



    private List<SellGoods> list;


    public List<SellGoods> getStickList() {
        return stickList;
    }

    public void setStickList(List<SellGoods> stickList) {
        this.stickList = stickList;
    }

    public List<SellGoods> getGongxinji() {
        return gongxinji;
    }

    public void setGongxinji(List<SellGoods> gongxinji) {
        this.gongxinji = gongxinji;
    }

    public List<SellGoods> getErhuodangjia() {
        return erhuodangjia;
    }

    public void setErhuodangjia(List<SellGoods> erhuodangjia) {
        this.erhuodangjia = erhuodangjia;
    }

    public List<SellGoods> getMrnuan() {
        return mrnuan;
    }

    public void setMrnuan(List<SellGoods> mrnuan) {
        this.mrnuan = mrnuan;
    }

    public List<SellGoods> getDaotime() {
        return daotime;
    }

    public void setDaotime(List<SellGoods> daotime) {
        this.daotime = daotime;
    }


    public List<SellGoods> getList() {
        return list;
    }

    public void setList(List<SellGoods> list) {
        this.list = list;
    }

}
