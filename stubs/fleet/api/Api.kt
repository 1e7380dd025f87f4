// Stand-in for the host's fleet.api values: ProjectRootId, FileAddress and RpcResult.
package fleet.api

import kotlinx.serialization.Serializable

@Serializable
data class ProjectRootId(val value: String)

@Serializable
data class FileAddress(val path: String)

/** Carries either a value or an error. */
@Serializable
data class RpcResult<T, E>(val value: T? = null, val error: E? = null)
