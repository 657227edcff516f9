// Stand-in for the InMobi SDK's timeout configuration, which no registry serves: only the R8-renamed member
// ArgumentFunction2 calls; it returns its own name with its arguments, so a caller sees the call arrived.
package com.inmobi.unification.sdk.model.initialization

import org.json.JSONObject

object TimeoutConfigurations { fun a(json: JSONObject, value: Int) = listOf("TimeoutConfigurations.a", json, value) }
