/*
 * Holds the Flutter MethodChannel this plugin object is built around.
 */
package cmp

import io.flutter.plugin.common.MethodChannel

class CmpSdkPlugin(@JvmField val channel: MethodChannel)
