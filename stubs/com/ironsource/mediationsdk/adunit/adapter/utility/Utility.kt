// Stand-in for the IronSource ad info type, which no registry serves: a type DispatchTask forwards.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
