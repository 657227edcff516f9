// Stand-in for Firebase Performance's protobuf message (an AAR no Maven registry serves): built from text, it serializes to that text's bytes.
package com.google.firebase.perf.v1

class PerfMetric(private val text: String) {
    fun toByteArray() = text.toByteArray()
}
