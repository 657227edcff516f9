package coroutines

import kotlinx.coroutines.ThreadContextElement

typealias ContextStateElement = ThreadContextElement<*>
