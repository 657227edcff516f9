// Stand-in for an R8-renamed transformer interface: the name exists only in the app's R8 build, which no registry
// serves. Only the member PigeonHandler implements.
package u3

interface e_2 {
    fun apply(metric: Any?): Any?
}
