// Stand-in for an R8-renamed plugin lookup (in an AAR no registry serves): answers with its name and the id it was given.
package V8

object l_2 {
    @JvmStatic
    fun z(viewId: String): Any = listOf("l_2.z", viewId)
}
