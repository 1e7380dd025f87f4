// Stand-in for the host's fleet.util.openmap: a map of JSON values read through typed keys.
package fleet.util.openmap

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

class SerializableKey<V, Domain>(val name: String, val serializer: KSerializer<V>)

class SerializableOpenMap<Domain>(val values: Map<String, JsonElement>) {
  operator fun <V> get(key: SerializableKey<V, Domain>): V? =
    values[key.name]?.let { Json.decodeFromJsonElement(key.serializer, it) }
}
