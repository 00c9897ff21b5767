// Stand-in for the mapper the data-binding compiler generates in the app: adds each module's mapper that is on the class path.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    private static final String[] MODULE_MAPPERS = {
        "com.milelia.murdermystery.DataBinderMapperImpl",
        "com.syritec.voice.DataBinderMapperImpl",
        "com.syritec.common.DataBinderMapperImpl",
        "com.syritec.general.DataBinderMapperImpl",
    };

    DataBinderMapperImpl() {
        for (String name : MODULE_MAPPERS) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // that module is not part of this build
            }
        }
    }
}
