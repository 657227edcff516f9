/*
 * Links a client proxy through its API and registrar to a messenger and an instance manager; each
 * codec() call wraps that shared manager.
 */
package webview

import messaging.Messenger

/** The host side of a Dart WebViewClient; its callbacks go to Dart through [api]'s registrar. */
class ClientProxy(@JvmField val api: ProxyApi)

class ProxyApi(@JvmField val registrar: ProxyRegistrar)

class ProxyRegistrar(@JvmField val messenger: Messenger, @JvmField val instanceManager: InstanceManager) {
    fun codec(): channels.MessageCodec = InstanceCodec(instanceManager)
}
