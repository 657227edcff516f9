package nullables

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable

object NullableSerializers {
    fun <T : Any> nullable(s: KSerializer<T>): KSerializer<T?> = s.nullable
}
