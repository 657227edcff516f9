/*
 * Names two callback types that each take one untyped value.
 */
package credentials

typealias PlayServicesCallback = (Any?) -> Unit

typealias TaskResultHandler = (Any?) -> Unit
