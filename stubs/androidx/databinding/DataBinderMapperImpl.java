// Stand-in for the mapper the data-binding compiler generates in the app: joins the app module's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  static final String APP_MAPPER = "com.milelia.murdermystery.DataBinderMapperImpl";

  DataBinderMapperImpl() {
    // Looked up by name: the app module is compiled after these stand-ins.
    try {
      addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
    }
  }
}
