// Stand-in for the app's R8-renamed copy of the standard library's failure builder: the served stdlib holds it under
// its own name, not this one. Hands on to the project's FailureFactory.
package f9

object e_2 {
    @JvmStatic
    fun r(exception: Throwable): Any = errors.FailureFactory.fromThrowable(exception)
}
