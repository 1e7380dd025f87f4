/*
 * Describes MavenApi to the RPC layer. getSignature gives the serializers for each method's
 * parameters and result. call dispatches decoded arguments by name to a real implementation.
 * clientStub wraps a proxy function in MavenApiClientStub, so both sides agree on the same method
 * names.
 */
package fleet.maven.protocol

import kotlin.coroutines.Continuation
import kotlinx.serialization.builtins.serializer

object MavenApiRemoteApiDescriptorImpl : fleet.rpc.RemoteApiDescriptor<MavenApi> {
  /**
   * Any name other than "reimportProject" throws IllegalStateException through error(), as call
   * does below.
   */
  override fun getSignature(methodName: String): fleet.rpc.RpcSignature {
    when (methodName) {
      "reimportProject" -> {
        return fleet.rpc.RpcSignature(
          name = "reimportProject",
          remoteParameterDescriptors = arrayOf(
            fleet.rpc.ParameterDescriptor(
              name = "projectId",
              remoteKind = fleet.rpc.RemoteKind.Data(fleet.api.ProjectRootId.serializer()),
            )
          ),
          returnValueRemoteKind = fleet.rpc.RemoteKind.Data(fleet.api.RpcResult.serializer(kotlin.Unit.serializer(), fleet.maven.protocol.MavenImportError.serializer())),
        )
      }
      
      else -> error("fleet.maven.protocol.MavenApi does not have method " + methodName)
    }
  }
  override val apiFqn: String
    get() = "fleet.maven.protocol.MavenApi"
  override suspend fun call(impl: MavenApi, methodName: String, args: Array<Any?>): Any? {
    when (methodName) {
      "reimportProject" -> {
        // args arrive in parameter order, so index 0 holds the projectId; an argument of another
        // type fails with ClassCastException.
        return impl.reimportProject(args[0] as fleet.api.ProjectRootId)
      }
      
      else -> error("fleet.maven.protocol.MavenApi does not have method " + methodName)
    }
  }
  override fun clientStub(proxy: (String, Array<Any?>, Continuation<Any?>) -> Any?): MavenApi {
    return MavenApiClientStub(
      invocationHandler = proxy,
    )
  }
  
}
