/*
 * Ties a manager to its host and optional parent fragment, and builds a lifecycle dispatcher
 * holder around itself.
 */
package fragment;

import app.bridge.TaggedHolder;

/**
 * A child manager has the fragment it belongs to as parent; the root manager has none.
 */
public class FragmentManager {
    public final FragmentHost host;
    public final Fragment parent;
    /**
     * Created during field initialization, before the constructor assigns host and parent.
     */
    public final TaggedHolder lifecycleDispatcher = new TaggedHolder(this);

    public FragmentManager(FragmentHost host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }
}
