// Stand-in for androidx.databinding:databinding-runtime (not served): the binding component type.
package androidx.databinding;

public interface DataBindingComponent {
}
