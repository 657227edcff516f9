package hosts

import results.ResultRegistry

/** The result registry a host activity owns. */
class HostResultRegistry : ResultRegistry()
