/*
 * A fragment knows only the FragmentManager it was given, which is fixed at construction.
 */
package fragment;

public class Fragment {
    private final FragmentManager parentManager;

    public Fragment(FragmentManager parentManager) {
        this.parentManager = parentManager;
    }

    public FragmentManager getParentManager() {
        return parentManager;
    }
}
