/*
 * Maps layouts and binding ids for this module's data binding. Both of this module's layout tables
 * are empty, so getDataBinder returns null and getLayoutId returns 0 for any input. Variable ids
 * become names through InnerBrLookup. collectDependencies lists the mappers of the other modules,
 * whose own tables can resolve their layouts.
 */
package cn.com.jalmevan.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and this table has no entries, so the tag
    // check below is never reached.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning null for a null or empty array avoids reading views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "no layout" answer, and it is also what a tag missing from the map gives.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id; for example, 5 gives "data" and 18 gives
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the ten mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.bridge.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.myshop.DataBinderMapperImpl());
    result.add(new cn.com.telsalia.transaction.DataBinderMapperImpl());
    result.add(new cn.com.comlibs.DataBinderMapperImpl());
    result.add(new cn.com.bravenix.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.common.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.middle.DataBinderMapperImpl());
    result.add(new com.mcxtzhang.commonadapter.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds 18 entries, for ids 0 to 17, mirroring the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "afterSaleDetailBean");
      sKeys.put(2, "auditInfoListBean");
      sKeys.put(3, "ballP");
      sKeys.put(4, "bean");
      sKeys.put(5, "data");
      sKeys.put(6, "giftExchangeBean");
      sKeys.put(7, "goods");
      sKeys.put(8, "itemP");
      sKeys.put(9, "mHint");
      sKeys.put(10, "onClick");
      sKeys.put(11, "presenter");
      sKeys.put(12, "searchKey");
      sKeys.put(13, "searchP");
      sKeys.put(14, "selected");
      sKeys.put(15, "shopCartNumBean");
      sKeys.put(16, "taskBean");
      sKeys.put(17, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty, so getLayoutId finds no tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
