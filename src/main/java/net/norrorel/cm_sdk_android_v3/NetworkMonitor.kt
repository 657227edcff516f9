package net.norrorel.cm_sdk_android_v3

/** Handed to [WebViewManager], which keeps it without calling it. */
class NetworkMonitor
