package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up: the app's mapper, which brings in the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.garlatia.appstore.DataBinderMapperImpl());
  }
}
