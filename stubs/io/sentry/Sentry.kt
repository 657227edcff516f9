// Stand-in for the Sentry SDK's core types. The io.sentry:sentry jar is served, but the app calls HintUtils and
// TracingUtils under R8 names that the jar holds under its own member names, so the jar cannot stand beside those
// stand-ins, and its types stand here with them: only the types the dispatch classes take and implement.
package io.sentry

interface Integration
interface IScope
interface IScopes
interface ILogger
interface ScopeCallback { fun run(scope: IScope) }
open class SentryOptions
