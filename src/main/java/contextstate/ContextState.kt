package contextstate

import kotlin.coroutines.CoroutineContext

/**
 * The state the thread-context fold carries: the context whose thread-context elements are being
 * updated.
 */
class ContextState(@JvmField val context: CoroutineContext)
