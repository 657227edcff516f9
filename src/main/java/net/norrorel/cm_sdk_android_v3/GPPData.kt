package net.norrorel.cm_sdk_android_v3

/** The consent's GPP data: the GPP string, the applicable section ids and the parsed sections by name. */
data class GPPData(
    val gppString: String? = null,
    val applicableSections: List<Int>? = null,
    val parsedSections: Map<String, TCFSection>? = null,
)
