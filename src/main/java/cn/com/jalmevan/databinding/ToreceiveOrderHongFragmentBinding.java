/*
 * Declares eleven views of layout toreceive_order_hong_fragment as public final fields: an
 * EditText, seven RadioButtons, two RadioGroups and a RecyclerView. The static inflate method
 * hands the layout id to DataBindingUtil, which creates the implementation for that id. That
 * implementation finds the views and passes them to the protected constructor in the declared
 * order.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Binding for the scanner-gun page layout. It holds no bindable variables, so it only gives typed
 * access to the views that carry ids in that layout.
 */
public abstract class ToreceiveOrderHongFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etOrderCode;

  @NonNull
  public final android.widget.RadioButton rbFang;

  @NonNull
  public final android.widget.RadioButton rbQiang;

  @NonNull
  public final android.widget.RadioButton rbQu;

  @NonNull
  public final android.widget.RadioButton rbSeeOrder;

  @NonNull
  public final android.widget.RadioButton rbShou;

  @NonNull
  public final android.widget.RadioButton rbSongda;

  @NonNull
  public final android.widget.RadioButton rbSongdaOneKey;

  @NonNull
  public final android.widget.RadioGroup rgFencan;

  @NonNull
  public final android.widget.RadioGroup rgWestman;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecord;

  /**
   * The parameter order must match the argument order in the implementation's call. The seven
   * RadioButton parameters share one type, so a swap would still compile but give fields the wrong
   * buttons.
   */
  protected ToreceiveOrderHongFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etOrderCode,
      android.widget.RadioButton rbFang,
      android.widget.RadioButton rbQiang,
      android.widget.RadioButton rbQu,
      android.widget.RadioButton rbSeeOrder,
      android.widget.RadioButton rbShou,
      android.widget.RadioButton rbSongda,
      android.widget.RadioButton rbSongdaOneKey,
      android.widget.RadioGroup rgFencan,
      android.widget.RadioGroup rgWestman,
      androidx.recyclerview.widget.RecyclerView rvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOrderCode = etOrderCode;
    this.rbFang = rbFang;
    this.rbQiang = rbQiang;
    this.rbQu = rbQu;
    this.rbSeeOrder = rbSeeOrder;
    this.rbShou = rbShou;
    this.rbSongda = rbSongda;
    this.rbSongdaOneKey = rbSongdaOneKey;
    this.rgFencan = rgFencan;
    this.rgWestman = rgWestman;
    this.rvRecord = rvRecord;
  }

  @NonNull
  public static ToreceiveOrderHongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.toreceive_order_hong_fragment, root, attachToRoot);
  }
}
