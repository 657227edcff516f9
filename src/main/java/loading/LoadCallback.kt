/*
 * Names a callback that receives either a Unit success or a failure.
 */
package loading

typealias LoadCallback = (Result<Unit>) -> Unit
