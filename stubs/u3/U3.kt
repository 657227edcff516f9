// Stand-in for an R8-renamed transformer interface (in an AAR no registry serves): only the member PigeonHandler implements.
package u3

interface e_2 {
    fun apply(metric: Any?): Any?
}
