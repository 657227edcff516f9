// Stand-in for an R8-renamed copy of the stdlib's Result failure builder (shipped inside an AAR no registry serves):
// hands on to the project's FailureFactory.
package f9

object e_2 {
    @JvmStatic
    fun r(exception: Throwable): Any = errors.FailureFactory.fromThrowable(exception)
}
