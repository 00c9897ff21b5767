package androidx.fragment.app;

/**
 * DialogFragment whose show() still shows after the host saved its state, where the plain one
 * throws, by committing with state loss allowed.
 */
public class RobustDialogFragment extends DialogFragment {
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
