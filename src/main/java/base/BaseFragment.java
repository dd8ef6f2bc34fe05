package base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; isViewInitiated is raised once the fragment's view and activity
 * are set up.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Starts false, as Java does for a boolean field, until a subclass raises it.
     */
    public boolean isViewInitiated;
}
