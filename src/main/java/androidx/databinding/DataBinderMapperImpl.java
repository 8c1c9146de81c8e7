package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from, as the build generates it for the app module: it hands
 * on to the app module's mapper (cn.com.jalmevan.app.DataBinderMapperImpl), which brings in the
 * other modules' mappers through collectDependencies. Every layout of cn.com.jalmevan.databinding
 * is named by the first commit's mapper (cn.com.jalmevan.DataBinderMapperImpl), so no layout
 * binds by a naming rule of the build's own.
 * The purchase module's mapper comes first: usercenter_fragment_unregister, the layout the tree
 * holds with the ids of its unregister page, is named by that module's mapper and by the app
 * module's one (for its older unregister copy, which is out of the build); the first that names a
 * layout binds it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, constructs it.
   */
  DataBinderMapperImpl() {
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This must stay ahead of the app module's mapper. Both name usercenter_fragment_unregister.
    addMapper(new cn.com.telsalia.transaction.DataBinderMapperImpl());
    addMapper(new cn.com.jalmevan.app.DataBinderMapperImpl());
  }
}
