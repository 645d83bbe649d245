/*
 * A Continuation that returns its stored Boolean whatever the previous task gave; IdService chains
 * these.
 */
package engine;

import app.bridge.TaggedHolder;

import tasks.Continuation;
import tasks.Task;

/**
 * Tag 1: the action gives its state as the result.
 */
public class DeferredAction implements Continuation {
    private final Boolean state;

    public DeferredAction(TaggedHolder holder, int tag, Boolean state) {
        this.state = state;
    }

    @Override
    public Object then(Task previous) {
        return state;
    }
}
