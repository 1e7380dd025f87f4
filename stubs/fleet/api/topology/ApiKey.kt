// Stand-in for the host's fleet.api.topology.ApiKey: keeps the descriptor of a remote API.
package fleet.api.topology

import fleet.rpc.RemoteApi
import fleet.rpc.RemoteApiDescriptor
import kotlinx.serialization.KSerializer

interface ApiKey<T : RemoteApi<*>> {
  val descriptor: RemoteApiDescriptor<T>

  companion object {
    fun <T : RemoteApi<M>, M> build(descriptor: RemoteApiDescriptor<T>, metaSerializer: KSerializer<M>): ApiKey<T> =
      object : ApiKey<T> {
        override val descriptor = descriptor
      }
  }
}
