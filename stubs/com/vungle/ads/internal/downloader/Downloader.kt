// Stand-in for the Vungle SDK's R8-renamed downloader types, which no registry serves: only the types DispatchTask casts to.
package com.vungle.ads.internal.downloader

class j
class a_2
