// Stand-in for the view binding runtime (androidx.viewbinding, not served by Maven Central): a binding's root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
