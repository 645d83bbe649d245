/*
 * A CallHandler subclass that adds a public state field, null until set.
 */
package capture;

import app.bridge.TaggedHolder;

/**
 * Tag 9 passes localization calls on like CallHandler; tag 3 reads state.
 */
public class Dispatcher extends CallHandler {
    public Object state;

    public Dispatcher(int tag, TaggedHolder holder) {
        super(tag, holder);
    }
}
