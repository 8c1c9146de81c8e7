/*
 * Carries a cabinet check result: the device with its name and address, the assigned cell, a
 * message, whether the operation is allowed, how many cells of each size are free, the order id
 * and pickup code, and the goods as inner Goods objects. All members are plain fields behind
 * getters and setters, with no logic or state beyond the object itself. Values such as cellNo and
 * orderShortNum are strings, so leading zeros and separators survive as sent.
 */
package cn.com.jalmevan.server.bean;

import java.util.List;

public class CheckCabinetBean {


    /**
     * device : 1
     * deviceName : 钢筋水泥格子房
     * cellNo : 1-19
     * msg : 存单成功，保存在1-19号仓内
     * canOperate : 1
     * canSavedCellNum : 5
     * canSavedSmallCellNum : 3
     * canSavedLargeCellNum : 2
     * orderId : 123
     * orderShortNum : 123
     * goodsList : [{"title":"法老吃了什么","number":2,"salePrice":"30.00","originalGdAmount":"60.00","pic":"xxxx"}]
     * type : 1
     */

    private String device;
    private String deviceName;
    private String deviceAddress;
    /**
     * A string because cell labels such as "1-19" mix numbers and a separator, the same label msg
     * quotes.
     */
    private String cellNo;
    private String msg;
    /**
     * An int rather than a boolean, so any value besides the sample 1 passes through unchanged for
     * callers to test.
     */
    private int canOperate;
    /**
     * The number of free cells, sent as a string and shown as "5格".
     */
    private String canSavedCellNum;
    /**
     * The numbers of free small and large cells, shown as "小格子：3个/大格子：2个"; a size is offered
     * only while its number is above 0.
     */
    private int canSavedSmallCellNum;
    private int canSavedLargeCellNum;
    private String orderId;
    //取货码
    private String orderShortNum;
    /**
     * Each element is a non-static inner Goods, so code outside this class must create one through
     * an enclosing instance, as in bean.new Goods().
     */
    private List<Goods> goodsList;
    private int type;
    private int auvHeat;

    /**
     * Int status with no sample value; it stays 0 until set.
     */
    private int takeStatus;

    public int getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(int takeStatus) {
        this.takeStatus = takeStatus;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getCellNo() {
        return cellNo;
    }

    public void setCellNo(String cellNo) {
        this.cellNo = cellNo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCanOperate() {
        return canOperate;
    }

    public void setCanOperate(int canOperate) {
        this.canOperate = canOperate;
    }

    public String getCanSavedCellNum() {
        return canSavedCellNum;
    }

    public void setCanSavedCellNum(String canSavedCellNum) {
        this.canSavedCellNum = canSavedCellNum;
    }

    public int getCanSavedSmallCellNum() {
        return canSavedSmallCellNum;
    }

    public void setCanSavedSmallCellNum(int canSavedSmallCellNum) {
        this.canSavedSmallCellNum = canSavedSmallCellNum;
    }

    public int getCanSavedLargeCellNum() {
        return canSavedLargeCellNum;
    }

    public void setCanSavedLargeCellNum(int canSavedLargeCellNum) {
        this.canSavedLargeCellNum = canSavedLargeCellNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(String orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuvHeat() {
        return auvHeat;
    }

    public void setAuvHeat(int auvHeat) {
        this.auvHeat = auvHeat;
    }

    /**
     * Describes one goods line of the cabinet order. Prices are strings, so arithmetic needs
     * parsing first: new BigDecimal("30.00") multiplied by number 2 gives 60.00.
     */
    public class Goods {
        /**
         * title : 法老吃了什么
         * number : 2
         * salePrice : 30.00
         * originalGdAmount : 60.00
         * pic : xxxx
         */

        private String title;
        /**
         * Quantity as an int, while the two price fields are strings with two decimals in the
         * sample.
         */
        private int number;
        private String salePrice;
        private String originalGdAmount;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
