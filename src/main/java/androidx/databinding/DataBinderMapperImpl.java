package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from. The modules' mappers join by name (the runtime's feature
 * mapper loading), each once it is in the build; the app module's one brings in the others through
 * collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
  }
}
