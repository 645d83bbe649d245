/*
 * Computes a follow-up result from a finished task, and may throw.
 */
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
