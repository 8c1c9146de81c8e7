/*
 * Assigns integer ids to bindable variable and property names. Binding classes such as
 * ItemBaseDatabidingBindingImpl.setVariable compare incoming ids against these constants, and 0 is
 * reserved for _all.
 */
package cn.com.bravenix;

public class BR {
  public static final int _all = 0;

  public static final int afterSaleDetailBean = 1;

  public static final int auditInfoListBean = 2;

  public static final int ballP = 3;

  public static final int bean = 4;

  /**
   * ItemBaseDatabidingBindingImpl.setVariable accepts only this id and returns false for every
   * other id.
   */
  public static final int data = 5;

  public static final int giftExchangeBean = 6;

  public static final int goods = 7;

  public static final int itemP = 8;

  public static final int mHint = 9;

  public static final int onClick = 10;

  public static final int presenter = 11;

  public static final int searchKey = 12;

  public static final int searchP = 13;

  public static final int selected = 14;

  public static final int shopCartNumBean = 15;

  public static final int taskBean = 16;

  public static final int user = 17;
}
