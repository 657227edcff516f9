package values

/** A parsed activity result. */
class ResultValue(@JvmField val value: Any?)
