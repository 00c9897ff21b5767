// Stand-in for the mapper the data-binding compiler generates in the app: joins the app module's mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  static final String APP_MAPPER = "com.milelia.murdermystery.DataBinderMapperImpl";
  /** The modules' own mappers, which the app's lists as its dependencies. */
  static final String[] MODULE_MAPPERS = {
    "com.syritec.voice.DataBinderMapperImpl",
    "com.syritec.common.DataBinderMapperImpl",
    "com.syritec.general.DataBinderMapperImpl",
  };

  DataBinderMapperImpl() {
    // Looked up by name: the app module is compiled after these stand-ins. While it is not in
    // the build, the modules that are take its place.
    try {
      addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
    } catch (ClassNotFoundException e) {
      for (String name : MODULE_MAPPERS) {
        try {
          addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException notInBuild) {
          // that module is not compiled yet
        } catch (ReflectiveOperationException other) {
          throw new IllegalStateException("No data-binding mapper " + name, other);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
    }
  }
}
