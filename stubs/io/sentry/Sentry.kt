// Stand-in for the Sentry SDK's core types as the app's R8 build left them (the published jar has other member
// names, and its Android parts are AARs this build cannot have): only the types the dispatch classes take and implement.
package io.sentry

interface Integration
interface IScope
interface IScopes
interface ILogger
interface ScopeCallback { fun run(scope: IScope) }
open class SentryOptions
