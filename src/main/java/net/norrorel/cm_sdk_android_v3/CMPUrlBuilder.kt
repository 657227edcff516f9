/*
 * Builds one query component with form encoding, so a space becomes "+" rather than "%20". For
 * example, ("a b", "x&y") gives "a+b=x%26y".
 */
package net.norrorel.cm_sdk_android_v3

import java.net.URLEncoder

class CMPUrlBuilder {
    companion object {
        /** One `key=value` part of the consent URL's query, both sides URL-encoded. */
        fun encodeQueryParameter(parameter: Pair<String, String>): String =
            URLEncoder.encode(parameter.first, "UTF-8") + "=" + URLEncoder.encode(parameter.second, "UTF-8")
    }
}
