package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands on to the app's mapper, which adds
 * the mappers of the binding libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * DataBindingUtil constructs this class by name, so it must stay in androidx.databinding with a
   * no-argument constructor.
   */
  DataBinderMapperImpl() {
    addMapper(new com.weldero.hightail.android.DataBinderMapperImpl());
  }
}
