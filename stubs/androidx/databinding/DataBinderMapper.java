// Stand-in for the data binding runtime (androidx.databinding, not served by Maven Central): maps a layout and its root's tag to the binding class made for it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one's layouts come with.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
