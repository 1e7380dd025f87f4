/*
 * Declares the remote Maven API, whose one call asks for a project to be reimported and reports
 * success or a MavenImportError.
 */
package fleet.maven.protocol

import fleet.api.ProjectRootId
import fleet.api.RpcResult
import fleet.api.topology.ApiKey
import fleet.rpc.RemoteApi
import fleet.rpc.Rpc
import kotlinx.serialization.builtins.serializer

@Rpc
interface MavenApi : RemoteApi<Unit> {
  suspend fun reimportProject(projectId: ProjectRootId): RpcResult<Unit, MavenImportError>
  /**
   * Builds the key from the generated descriptor and a Unit serializer, matching the Unit type
   * argument of RemoteApi.
   */
  companion object : ApiKey<MavenApi> by ApiKey.build(MavenApiRemoteApiDescriptorImpl, Unit.serializer())
}
