// Stand-in for the Sentry SDK's core types (the Android AAR this build cannot have): only the types the dispatch
// classes take and implement.
package io.sentry

interface Integration
interface IScope
interface IScopes
interface ILogger
interface ScopeCallback { fun run(scope: IScope) }
open class SentryOptions
