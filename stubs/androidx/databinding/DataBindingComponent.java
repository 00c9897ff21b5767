// Stand-in for the data-binding runtime (androidx.databinding is not served): the component that binding adapters would come from.
package androidx.databinding;

public interface DataBindingComponent {
}
