// Stand-in for the data binding runtime (androidx.databinding, not served by Maven Central): the binding adapters' variable ids.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
