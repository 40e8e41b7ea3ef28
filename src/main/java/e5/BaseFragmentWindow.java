package e5;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

/**
 * A window (dialog, popup) shown over a fragment. getFragment() gives the fragment only while it is added, so a
 * window of a closed page shows nothing. postDismiss() hands the dismissal to the main thread's listener, if any.
 */
public abstract class BaseFragmentWindow<F extends Fragment> {

    private final F fragment;
    private Runnable onDismissed;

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

    public void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    protected void postDismiss() {
        final Runnable listener = onDismissed;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener);
        }
    }
}
