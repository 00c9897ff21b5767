/*
 * Single-method listener receiving the affected View and a boolean state.
 */
package app.callback;

import android.view.View;

public interface ViewToggleListener {
    void onToggled(View view, boolean state);
}
