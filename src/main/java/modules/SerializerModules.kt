package modules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

object SerializerModules {
    @JvmField val empty: SerializersModule = EmptySerializersModule()
}
