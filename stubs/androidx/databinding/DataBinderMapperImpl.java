// Stand-in for the data binding runtime (androidx.databinding, not served by Maven Central): the build's list of module mappers, the app's first; each is taken in when its module is compiled.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.milelia.murdermystery.DataBinderMapperImpl");
        addMapper("com.syritec.voice.DataBinderMapperImpl");
        addMapper("com.syritec.common.DataBinderMapperImpl");
        addMapper("com.syritec.general.DataBinderMapperImpl");
    }
}
