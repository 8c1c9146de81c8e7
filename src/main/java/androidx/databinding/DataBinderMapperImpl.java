package androidx.databinding;

import android.view.View;

import java.lang.reflect.Field;

/**
 * The mapper DataBindingUtil starts from. The modules' mappers join by name (the runtime's feature
 * mapper loading), each once it is in the build; the app module's one brings in the others through
 * collectDependencies. While the app module's mapper (cn.com.jalmevan.DataBinderMapperImpl, which
 * names every binding of the app) is not in the build, the app's layouts bind as that generated
 * mapper binds them: layout a_b_c with cn.com.jalmevan.databinding.ABCBindingImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // usercenter_fragment_unregister, with the ids of the purchase module's unregister page, is
    // bound by that module's mapper, before the app's older copy's binding of the same name.
    addMapper(new cn.com.telsalia.transaction.DataBinderMapperImpl());
    addMapper("cn.com.jalmevan.app");
    addMapper("cn.com.jalmevan");
    addMapper("cn.com.jalmevan.bridge");
    addMapper("cn.com.jalmevan.myshop");
    addMapper("cn.com.telsalia.transaction");
    addMapper("cn.com.comlibs");
    addMapper("cn.com.bravenix");
    addMapper("cn.zalbetix.base.common");
    addMapper("cn.zalbetix.base.middle");
    addMapper("com.mcxtzhang.commonadapter");
    try {
      Class.forName("cn.com.jalmevan.DataBinderMapperImpl");
    } catch (ClassNotFoundException e) {
      addMapper(new AppLayoutMapper());
    }
  }

  /** The app's layouts and their bindings by the names the binding compiler gives them. */
  static class AppLayoutMapper extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      if (!"layout".equals(view.getResources().getResourceTypeName(layoutId))) {
        return null;
      }
      StringBuilder name = new StringBuilder("cn.com.jalmevan.databinding.");
      for (String word : view.getResources().getResourceEntryName(layoutId).split("_")) {
        if (!word.isEmpty()) {
          name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
      }
      try {
        return (ViewDataBinding) Class.forName(name.append("BindingImpl").toString())
            .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
      } catch (ClassNotFoundException e) {
        return null;
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      return null;
    }

    @Override
    public int getLayoutId(String tag) {
      if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
        return 0;
      }
      try {
        return cn.com.jalmevan.R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      } catch (ReflectiveOperationException e) {
        return 0;
      }
    }

    @Override
    public String convertBrIdToString(int id) {
      for (Field f : cn.com.jalmevan.BR.class.getFields()) {
        try {
          if (f.getInt(null) == id) {
            return f.getName();
          }
        } catch (IllegalAccessException e) {
          return null;
        }
      }
      return null;
    }
  }
}
