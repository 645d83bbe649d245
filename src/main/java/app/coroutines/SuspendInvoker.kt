/*
 * Stores a suspend function with its argument and applies it on each invoke call.
 */
package app.coroutines

class SuspendInvoker(
    private val block: suspend (Any?) -> Any?,
    private val receiver: Any?
) {
    suspend fun invoke(): Any? = block(receiver)
}
