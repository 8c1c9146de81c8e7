/*
 * Lets the data binding runtime create this module's generated bindings. getDataBinder takes a
 * layout resource id, translates it through INTERNAL_LAYOUT_ID_LOOKUP to a local id, checks the
 * root view's tag string and builds the matching Impl class. getLayoutId maps a tag string back to
 * its resource id. convertBrIdToString maps variable ids to names. collectDependencies names the
 * mappers of other modules, which the runtime can consult for layouts this class does not know.
 */
package cn.com.bravenix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.bravenix.databinding.BaseDbRvBindingImpl;
import cn.com.bravenix.databinding.ItemBaseDatabidingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BASEDBRV = 1;

  private static final int LAYOUT_ITEMBASEDATABIDING = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local ids start at 1 and 0 means the
   * layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_db_rv, LAYOUT_BASEDBRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_base_databiding, LAYOUT_ITEMBASEDATABIDING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts fall through to null instead of throwing, so another mapper from
    // collectDependencies can still supply the binding.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEDBRV: {
          // The tag must equal this exact string. Any other non-null tag raises
          // IllegalArgumentException rather than returning null.
          if("layout/base_db_rv_0".equals(tag)) {
            return new BaseDbRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_db_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASEDATABIDING: {
          if("layout/item_base_databiding_0".equals(tag)) {
            return new ItemBaseDatabidingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_databiding is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This overload only checks that the first view has a tag. It has no case that builds a
    // binding, so it returns null for both known layouts.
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag maps to 0, the same value the lookup uses for "not found".
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.bridge.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder class and InnerLayoutIdLookup are initialised only on first access, so the
   * maps are built only when a lookup needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/base_db_rv_0", R.layout.base_db_rv);
      sKeys.put("layout/item_base_databiding_0", R.layout.item_base_databiding);
    }
  }
}
