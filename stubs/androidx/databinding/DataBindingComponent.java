// Stand-in for the data binding runtime (androidx.databinding, not served by Maven Central): the component handed to bindings; the app's layouts use no binding adapters that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
