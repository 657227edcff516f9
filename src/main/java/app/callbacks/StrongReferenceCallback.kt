/*
 * Names a callback that receives either a Unit success or a failure.
 */
package app.callbacks

typealias StrongReferenceCallback = (Result<Unit>) -> Unit
