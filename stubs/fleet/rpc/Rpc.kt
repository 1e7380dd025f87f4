// Stand-in for the host's fleet.rpc types that a remote API and its descriptor use.
package fleet.rpc

import kotlin.coroutines.Continuation
import kotlinx.serialization.KSerializer

annotation class Rpc

interface RemoteApi<M>

interface RemoteApiDescriptor<T : RemoteApi<*>> {
  val apiFqn: String
  fun getSignature(methodName: String): RpcSignature
  suspend fun call(impl: T, methodName: String, args: Array<Any?>): Any?
  fun clientStub(proxy: (String, Array<Any?>, Continuation<Any?>) -> Any?): T
}

class RpcSignature(
  val name: String,
  val remoteParameterDescriptors: Array<ParameterDescriptor>,
  val returnValueRemoteKind: RemoteKind,
)

class ParameterDescriptor(val name: String, val remoteKind: RemoteKind)

sealed interface RemoteKind {
  class Data(val serializer: KSerializer<*>) : RemoteKind
}
