package e5;

import android.support.v4.app.Fragment;

import com.torbedor.iReader.tools.LOG;

/**
 * A window (dialog, popup) shown over a fragment. getFragment() gives the fragment only while it is added, so a
 * window of a closed page shows nothing.
 */
public abstract class BaseFragmentWindow<F extends Fragment> {

    private final F fragment;

    public BaseFragmentWindow(F fragment) {
        this.fragment = fragment;
    }

    public abstract boolean canShow();

    public abstract void dismiss();

    public abstract boolean isShowing();

    public abstract int getPriority();

    public abstract void show();

    public F getFragment() {
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    /** Called by the window once it is gone. */
    protected void postDismiss() {
        LOG.I("FragmentWindow", getClass().getSimpleName() + " (priority " + getPriority() + ") dismissed");
    }
}
