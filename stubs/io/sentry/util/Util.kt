// Stand-in for the Sentry SDK's hint and tracing helpers under the R8-renamed members the app calls: the served
// io.sentry:sentry jar holds these classes under its own member names, so the two cannot stand side by side. Only
// the members PigeonHandler implements and calls.
package io.sentry.util

import io.sentry.IScope

object HintUtils {
    interface SentryHintFallback { fun accept(hint: Any?, clazz: Class<*>) }
    interface SentryConsumer<T> { fun accept(value: T) }
    fun c(hint: Any?, clazz: Class<*>) {}
    fun d(value: Any) {}
}
object TracingUtils { fun f(scope: IScope) {} }
