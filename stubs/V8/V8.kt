// Stand-in for an R8-renamed plugin lookup of the app: the name exists only in the app's R8 build, which no registry
// serves. It answers with its name and the id it was given.
package V8

object l_2 {
    @JvmStatic
    fun z(viewId: String): Any = listOf("l_2.z", viewId)
}
