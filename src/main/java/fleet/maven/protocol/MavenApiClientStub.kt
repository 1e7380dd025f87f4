/*
 * Caller-side MavenApi that turns each method call into a call to the supplied handler, passing
 * the method name, the arguments in order and the raw continuation.
 */
package fleet.maven.protocol

import fleet.api.ProjectRootId
import fleet.api.RpcResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MavenApiClientStub(val invocationHandler: (methodName: String, args: Array<Any?>, continuation: Continuation<Any?>) -> Any?) : MavenApi {
  @Suppress("UNCHECKED_CAST")
  override suspend fun reimportProject(projectId: ProjectRootId): RpcResult<Unit, MavenImportError> {
    // The handler may return a value at once or return the suspension marker and resume the
    // continuation later.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
      invocationHandler("reimportProject", arrayOf<Any?>(projectId), continuation as Continuation<Any?>)
    }
  }
}
