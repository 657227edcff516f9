@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jsonwriter

import kotlinx.serialization.json.internal.printQuoted

object StringQuoting {
    /** Appends [s] to [sb] as a quoted, escaped JSON string. */
    fun appendQuoted(s: String, sb: StringBuilder) = sb.printQuoted(s)
}
