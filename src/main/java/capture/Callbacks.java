/*
 * Holds an optional consumer for capture errors; it stays null until set.
 */
package capture;

import core.CaptureException;

import java.util.function.Consumer;

public class Callbacks {
    public Consumer<CaptureException> errorConsumer;
}
