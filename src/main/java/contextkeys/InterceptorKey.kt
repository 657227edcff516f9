package contextkeys

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

typealias InterceptorKey = CoroutineContext.Key<ContinuationInterceptor>
