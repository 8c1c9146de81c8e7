/*
 * Fills the order-detail screen from an AllOrderDetailBean. The constructor maps the inflated tree
 * into a 23-slot array, keeps the views that need text and marks everything dirty. setData stores
 * the bean and sets a dirty bit. A later executeBindings pass takes and clears the bits, reads
 * each getter once, builds the labelled strings and writes them into fifteen TextViews. Data is
 * set on one call path and applied on the rebind pass, so every read or write of mDirtyFlags
 * happens inside a synchronized block.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.server.bean.AllOrderDetailBean;

public class AllorderDetailinfoFragmentBindingImpl extends AllorderDetailinfoFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Views that have ids but no text expression get fixed slots 16 to 22 in the array that
    // mapBindings fills. Slots 0 to 15 hold the root ScrollView and the views whose text is bound.
    sViewsWithIds.put(cn.com.jalmevan.R.id.layout, 16);
    sViewsWithIds.put(cn.com.jalmevan.R.id.imgStart, 17);
    sViewsWithIds.put(cn.com.jalmevan.R.id.imgEnd, 18);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tvEnd, 19);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tvCreateTime, 20);
    sViewsWithIds.put(cn.com.jalmevan.R.id.listview, 21);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tvLabel, 22);
  }
  /**
   * Bound views with no public field; they are kept here only so executeBindings can write their
   * text.
   */
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView10;
  @NonNull
  private final android.widget.TextView mboundView11;
  @NonNull
  private final android.widget.TextView mboundView12;
  @NonNull
  private final android.widget.TextView mboundView13;
  @NonNull
  private final android.widget.TextView mboundView14;
  @NonNull
  private final android.widget.TextView mboundView15;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  /**
   * 23 is the array size: indexes 0 to 22 cover every slot read below. Adding a view to the layout
   * means raising this count.
   */
  public AllorderDetailinfoFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private AllorderDetailinfoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 says no observable fields are watched, which is why onFieldChange always returns
    // false. Each index must match its cast; for example, if slot 21 is not a
    // ListViewForScrollView, the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[16]
        , (cn.com.jalmevan.widget.forscrollview.ListViewForScrollView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // mapBindings found this view through its layout tag. Clearing the tag leaves it null
    // afterwards, as with the other bound views below.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (android.widget.TextView) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (android.widget.TextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (android.widget.TextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvCustomrTel.setTag(null);
    this.tvDeliverFee.setTag(null);
    this.tvShopName.setTag(null);
    this.tvShopTel.setTag(null);
    this.tvStart.setTag(null);
    this.tvUserName.setTag(null);
    // Stores this binding on the root, so a later bind or DataBindingUtil.getBinding on the same
    // view returns this instance.
    setRootTag(root);
    // Sets the initial dirty bit so that the first rebind writes text even before setData is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the bit labelled null in the flag mapping. It is not tied to a variable, but it
        // falls inside the 0x3 mask in executeBindings, so it forces every view to be rewritten.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit counts as pending, including the all-ones starting value.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only BR.data is handled. Any other id returns false and changes nothing. An object passed
   * under BR.data that is not an AllOrderDetailBean fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.data == variableId) {
      setData((AllOrderDetailBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public void setData(@Nullable AllOrderDetailBean Data) {
        // The bean is stored before the bit is raised. The rebind pass reads mData only after it
        // has taken the bits, so it sees this value.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Only schedules the rebind; executeBindings runs later, not inside this call.
        super.requestRebind();
    }

  /**
   * The constructor registers no observable fields, so no field change ever needs handling.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits in one locked step. If setData runs after this, it sets the bit
    // again and schedules another pass, so the update is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String dataDeliveryFeeWord = null;
    java.lang.String dataDeliveryTime = null;
    java.lang.String dataShopName = null;
    java.lang.String dataCode = null;
    java.lang.String dataSysName = null;
    java.lang.String dataShopTel = null;
    java.lang.String dataCustomerName = null;
    java.lang.String dataDeliveryFee = null;
    java.lang.String dataDeliveryDateText = null;
    // Stays 0 when mData is null, so the short-number text becomes #0.
    int dataOrderShortNum = 0;
    java.lang.String javaLangStringDataOrderAmount = null;
    java.lang.String javaLangStringDataDeliveryFee = null;
    java.lang.String dataOrderAmount = null;
    java.lang.String dataPickUpPlace = null;
    java.lang.String javaLangStringDataOrderCode = null;
    java.lang.String javaLangStringDataCode = null;
    java.lang.String javaLangStringDataSysName = null;
    java.lang.String dataDeliveryDate = null;
    java.lang.String dataCustomerTel = null;
    java.lang.String javaLangStringDataOrderComment = null;
    java.lang.String dataOrderCode = null;
    java.lang.String javaLangStringDataOrderShortNum = null;
    java.lang.String dataOrderStatusName = null;
    java.lang.String dataOrderComment = null;
    java.lang.String dataDeliveryDateTime = null;

        // Either the setData bit 0x1 or the invalidateAll bit 0x2 triggers the reads and string
        // building.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean skips every getter, so the string locals stay null. Java
                // concatenation then turns each into the word null after its label prefix; for
                // example, the order-code text becomes its prefix followed by null.
                if (mData != null) {
                    dataShopTel = mData.getShopTel();
                    dataDeliveryDate = mData.getDeliveryDate();
                    dataShopName = mData.getShopName();
                    dataCustomerName = mData.getCustomerName();
                    dataDeliveryFee = mData.getDeliveryFee();
                    dataCustomerTel = mData.getCustomerTel();
                    dataOrderCode = mData.getOrderCode();
                    dataDeliveryFeeWord = mData.getDeliveryFeeWord();
                    dataPickUpPlace = mData.getPickUpPlace();
                    dataOrderAmount = mData.getOrderAmount();
                    dataCode = mData.getCode();
                    dataSysName = mData.getSysName();
                    dataOrderShortNum = mData.getOrderShortNum();
                    dataOrderComment = mData.getOrderComment();
                    dataDeliveryTime = mData.getDeliveryTime();
                    dataOrderStatusName = mData.getOrderStatusName();
                }
            // read "送达：" + data.deliveryDate
            dataDeliveryDateText = "送达：" + dataDeliveryDate;
            // read "配送费：¥" + data.deliveryFee
            javaLangStringDataDeliveryFee = "配送费：¥" + dataDeliveryFee;
            // read "单号：" + data.orderCode
            javaLangStringDataOrderCode = "单号：" + dataOrderCode;
            // read "总价：¥" + data.orderAmount
            javaLangStringDataOrderAmount = "总价：¥" + dataOrderAmount;
            // read "配送单号：" + data.code
            javaLangStringDataCode = "配送单号：" + dataCode;
            // read "来源：俺来也-" + data.sysName
            javaLangStringDataSysName = "来源：俺来也-" + dataSysName;
            // read "#" + data.orderShortNum
            javaLangStringDataOrderShortNum = "#" + dataOrderShortNum;
            // read "备注：" + data.orderComment
            javaLangStringDataOrderComment = "备注：" + dataOrderComment;
            // read "送达：" + data.deliveryDate + " " + data.deliveryTime
            dataDeliveryDateTime = dataDeliveryDateText + " " + dataDeliveryTime;
        }
        // Uses the same mask as the read block, so views are written only in a pass that also
        // rebuilt the strings.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current text, so a repeated bind with the same values does not reset the text.
            TextViewBindingAdapter.setText(this.mboundView1, javaLangStringDataCode);
            TextViewBindingAdapter.setText(this.mboundView10, javaLangStringDataSysName);
            TextViewBindingAdapter.setText(this.mboundView11, javaLangStringDataOrderCode);
            TextViewBindingAdapter.setText(this.mboundView12, javaLangStringDataOrderComment);
            TextViewBindingAdapter.setText(this.mboundView13, javaLangStringDataOrderShortNum);
            TextViewBindingAdapter.setText(this.mboundView14, javaLangStringDataOrderAmount);
            // Unlike the prefixed labels, this view and several below get the bare getter result,
            // so a null bean passes null here rather than a string containing it.
            TextViewBindingAdapter.setText(this.mboundView15, dataOrderStatusName);
            // The delivery date label is followed by a space and the delivery time. For a date X
            // and time Y, the text is the date label, X, a space, then Y.
            TextViewBindingAdapter.setText(this.mboundView3, dataDeliveryDateTime);
            TextViewBindingAdapter.setText(this.mboundView4, dataDeliveryFeeWord);
            TextViewBindingAdapter.setText(this.tvCustomrTel, dataCustomerTel);
            TextViewBindingAdapter.setText(this.tvDeliverFee, javaLangStringDataDeliveryFee);
            TextViewBindingAdapter.setText(this.tvShopName, dataShopName);
            TextViewBindingAdapter.setText(this.tvShopTel, dataShopTel);
            TextViewBindingAdapter.setText(this.tvStart, dataPickUpPlace);
            TextViewBindingAdapter.setText(this.tvUserName, dataCustomerName);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
