/*
 * Holds one goods attribute group: its selectable values, a pricing flag, limits on how many
 * values may be chosen, and the user's current single choice or multi-choice list.
 * isMustSingleCheck and getAttributeTypeDesc both read addPrice, mustSelect and the min/max
 * limits. The description text is produced only for priced groups. Instances sort by
 * attributeTypeId through compareTo, and they cross Android component boundaries as Parcelable.
 * For that, writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order.
 */
package cn.com.jalmevan.newdb.ele;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

import java.io.Serializable;
import java.util.List;

//商品属性选项：如甜度、辣度
public class TakeoutGoodsAttributeBean implements Serializable, Parcelable,Comparable<TakeoutGoodsAttributeBean> {

    /**
     * Holds a single choice; multi-choice selections go in multiChooseValue instead. Both are
     * written to and restored from the parcel.
     */
    private TakeoutAttributeValue chooseValue;//当前选中的属性值
    private int addPrice; //是否计价（1：计价 0：不计价）
    private List<TakeoutAttributeValue> multiChooseValue; //多选属性选中的属性值

    //不计价的属性，或必选且最多选1个的属性，只能单选
    public boolean isMustSingleCheck(){
        // For example, addPrice 0 always gives true. addPrice 1 with mustSelect 1 and maxBuyLimit
        // 1 gives true, but with maxBuyLimit 2 it gives false.
        return addPrice == 0 || (mustSelect==1 && maxBuyLimit==1);
    }

    public TakeoutAttributeValue getChooseValue() {
        return chooseValue;
    }

    public void setChooseValue(TakeoutAttributeValue chooseValue) {
        this.chooseValue = chooseValue;
    }

    public int getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(int addPrice) {
        this.addPrice = addPrice;
    }

    public List<TakeoutAttributeValue> getMultiChooseValue() {
        return multiChooseValue;
    }

    public void setMultiChooseValue(List<TakeoutAttributeValue> multiChooseValue) {
        this.multiChooseValue = multiChooseValue;
    }

    private long attributeTypeId;//属性id

    private String attributeTypeName;//属性类型名称

    //计价属性的选择说明，不计价时返回null
    public String getAttributeTypeDesc() {
        // Only an addPrice of exactly 1 produces text; any other value skips straight to the null
        // return.
        if (getAddPrice() == 1){

//            选项：（选中当前属性就计价）0：不计价；1： 计价
//            选项：（是否必选）1：必选；0：非必选
//            选项：（可选商品个数）-1：可选个数不限制

            if (getMustSelect() == 1){
                //min = -1 max =-1
                //min = 1 max =2
                if (getMinBuyLimit() <0 || getMinBuyLimit() == 1){
                    // Reached when min is negative or exactly 1. A max of -1 or below means no
                    // upper limit. For example, min -1 and max 3 gives "（必选，最多选3个）".
                    if (getMaxBuyLimit() <= -1){
                        return "（必选,最少选1个）";
                    }else if (getMaxBuyLimit() == 1){
                        return "（必选1个）";
                    }else{
                        return "（必选，最多选"+getMaxBuyLimit()+"个）";
                    }
                }else {
                    //min = 2 max=-1
                    if (getMaxBuyLimit() <= -1){
                        // Reached when min is 0 or at least 2. For example, min 2 and max -1 gives
                        // "（必选，最少选2个）". A max of 0 or 1 in this branch matches neither case and
                        // falls through to the null return.
                        return "（必选，最少选"+getMinBuyLimit()+"个）";
                    }else if (getMaxBuyLimit() >1){
                        //min=2 max=3
                        //min = 2 max=2
                        if (getMinBuyLimit() == getMaxBuyLimit()){
                            // min 2 and max 2 gives "（必选2个）"; min 2 and max 3 gives "（必选2~3个）".
                            return "（必选"+getMaxBuyLimit()+"个）";
                        }else {
                            return "（必选"+getMinBuyLimit()+"~"+getMaxBuyLimit()+"个）";
                        }
                    }
                }

            }else {
                // For an optional group, max -1 gives "（非必选）" and max 3 gives "（非必选,最多选3个）". A max
                // of 0 matches neither case and reaches the null return.
                if (getMaxBuyLimit() <= -1){
                    return "（非必选）";
                }else if (getMaxBuyLimit() >= 1){
                    return "（非必选,最多选"+getMaxBuyLimit()+"个）";
                }
            }
        }

        // Returned for unpriced groups and for any limit combination that no branch above matched.
        return null;
    }

    public long getAttributeTypeId(){
        return attributeTypeId;
    }

    public void setAttributeTypeId(long attributeTypeId){
        this.attributeTypeId = attributeTypeId;
    }

    public String getAttributeTypeName() {
        return attributeTypeName;
    }

    public void setAttributeTypeName(String attributeTypeName) {
        this.attributeTypeName = attributeTypeName;
    }

    private List<TakeoutAttributeValue> attributeList;



    public List<TakeoutAttributeValue> getAttributeList() {
        return attributeList;
    }

    /**
     * Joins the ids of every value in attributeList, not just defaults, in list order. For
     * example, ids 5 and 7 give "5╨7". A null or empty list returns "╥" rather than an empty
     * string, so the result is never empty.
     */
    public String getAttributeListDefaultValueIds() {
        StringBuffer sb = new StringBuffer();
        if (!NoNullUtils.isEmptyOrNull(attributeList)){
            for(int i=0;i<attributeList.size();i++){
                TakeoutAttributeValue value = attributeList.get(i);
                // The separator goes only before the second and later ids, so there is no leading
                // or trailing "╨".
                if (sb.length() > 0){
                    sb.append("╨");
                }
                sb.append(value.getId());
            }
        }

        if (sb.length() > 0){
            return sb.toString();
        }
        return "╥";
    }

    private int mustSelect;//（是否必须选）必选（1）；非必选（0）

    private int minBuyLimit;//（属性最小选择个数）-1属性可选个数不限制；

    private int maxBuyLimit;//（属性最大选择个数）-1属性可选个数不限制；


    public int getMustSelect() {
        return mustSelect;
    }

    public void setMustSelect(int mustSelect) {
        this.mustSelect = mustSelect;
    }

    public int getMinBuyLimit() {
        return minBuyLimit;
    }

    public void setMinBuyLimit(int minBuyLimit) {
        this.minBuyLimit = minBuyLimit;
    }

    public int getMaxBuyLimit() {
        return maxBuyLimit;
    }

    public void setMaxBuyLimit(int maxBuyLimit) {
        this.maxBuyLimit = maxBuyLimit;
    }



    public void setAttributeList(List<TakeoutAttributeValue> attributeList) {
        this.attributeList = attributeList;
    }

    public TakeoutGoodsAttributeBean(){

    }

    @Override
    public int compareTo(TakeoutGoodsAttributeBean o) {
        // Orders ascending by attributeTypeId by turning the sign of the difference into 1, 0 or
        // -1. For example, ids 3 and 5 give -2, and so -1.
        long sub = this.attributeTypeId - o.getAttributeTypeId();
        if (sub > 0){
            return 1;
        }else if (sub == 0){
            return 0;
        }else if (sub < 0){
            return -1;
        }
        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields must be written in the same order the Parcel constructor reads them. Swapping any
        // two lines on either side makes later fields read the wrong bytes.
        dest.writeLong(this.attributeTypeId);
        dest.writeString(this.attributeTypeName);
        dest.writeTypedList(this.attributeList);
        dest.writeInt(this.addPrice);
        dest.writeInt(this.mustSelect);
        dest.writeInt(this.minBuyLimit);
        dest.writeInt(this.maxBuyLimit);
        // chooseValue is written with its class so that readParcelable can rebuild it. The two
        // lists are written as typed lists and recreated through TakeoutAttributeValue.CREATOR.
        dest.writeParcelable(this.chooseValue, flags);
        dest.writeTypedList(this.multiChooseValue);
    }

    protected TakeoutGoodsAttributeBean(Parcel in) {
        this.attributeTypeId = in.readLong();
        this.attributeTypeName = in.readString();
        this.attributeList = in.createTypedArrayList(TakeoutAttributeValue.CREATOR);
        this.addPrice = in.readInt();
        this.mustSelect = in.readInt();
        this.minBuyLimit = in.readInt();
        this.maxBuyLimit = in.readInt();
        this.chooseValue = in.readParcelable(TakeoutAttributeValue.class.getClassLoader());
        this.multiChooseValue = in.createTypedArrayList(TakeoutAttributeValue.CREATOR);
    }

    /**
     * Parcelable requires a static CREATOR. It rebuilds the object through the protected Parcel
     * constructor.
     */
    public static final Creator<TakeoutGoodsAttributeBean> CREATOR = new Creator<TakeoutGoodsAttributeBean>() {
        @Override
        public TakeoutGoodsAttributeBean createFromParcel(Parcel source) {
            return new TakeoutGoodsAttributeBean(source);
        }

        @Override
        public TakeoutGoodsAttributeBean[] newArray(int size) {
            return new TakeoutGoodsAttributeBean[size];
        }
    };
}
