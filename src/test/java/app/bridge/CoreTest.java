/*
 * Checks TaggedHolder as an object describer whose toString lists added entries, and
 * SuspendInvoker calling a Kotlin suspend block with a fixed argument.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.coroutines.SuspendInvoker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

public class CoreTest {
    static class Foo {
    }

    @Test
    public void toStringListsEntriesOfTheDescribedObject() {
        TaggedHolder holder = new TaggedHolder(new Foo());
        // addEntry takes the value, then the name, and entries print as name=value in adding order
        // after the simple class name.
        assertEquals("Foo{}", holder.toString());
        holder.addEntry(1, "a");
        holder.addEntry(2, "b");
        assertEquals("Foo{a=1, b=2}", holder.toString());
        // Describing null is expected to throw at construction.
        assertThrows(NullPointerException.class, () -> new TaggedHolder((Object) null));
    }

    @Test
    public void suspendInvokerRunsTheBlockWithItsArgument() {
        Function2<Object, Continuation<? super Object>, Object> block = (argument, continuation) -> "got " + argument;
        // The block returns without suspending, so invoke is expected to return its value
        // directly; resumeWith does nothing here.
        Object result = new SuspendInvoker(block, "x").invoke(new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object outcome) {
            }
        });
        assertEquals("got x", result);
    }
}
