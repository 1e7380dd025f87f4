/*
 * Runs a Maven protocol round trip in one process. The client stub's proxy passes each argument
 * through crossWire as JSON, runs the call on Backend through the descriptor, passes the result
 * back through crossWire the same way, and resumes the caller with it. The rest prints a MavenTask
 * encoding, a MavenRunTask decoding, properties read from a toolchain map built from JSON, and the
 * phase list.
 */
package fleet.maven.protocol

import fleet.api.ProjectRootId
import fleet.api.RpcResult
import fleet.rpc.RemoteKind
import fleet.toolchain.protocol.ToolchainDescription.ToolchainPropertiesDomain
import fleet.util.openmap.SerializableOpenMap
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/** Plays the host's part: a backend, an RPC proxy that sends every value as JSON, and a toolchain map. */
object Backend : MavenApi {
  /**
   * isBlank also counts whitespace-only ids, so " " gives the error result and "/home/dev/shop"
   * gives value Unit.
   */
  override suspend fun reimportProject(projectId: ProjectRootId): RpcResult<Unit, MavenImportError> =
    if (projectId.value.isBlank()) RpcResult(error = MavenImportError("Project root is blank")) else RpcResult(value = Unit)
}

@Suppress("UNCHECKED_CAST")
fun <T> crossWire(kind: RemoteKind, value: T): T {
  // Any kind other than Data fails this cast with ClassCastException, and the serializer is
  // trusted to match T.
  val serializer = (kind as RemoteKind.Data).serializer as KSerializer<T>
  val text = Json.encodeToString(serializer, value)
  println("wire: $text")
  // Decoding builds a new object from the text, so the caller gets what a real wire would deliver
  // rather than the object passed in.
  return Json.decodeFromString(serializer, text)
}

fun main() = runBlocking {
  val descriptor = MavenApi.descriptor
  val client = descriptor.clientStub { method, args, continuation ->
    val signature = descriptor.getSignature(method)
    // Arguments are paired with parameter descriptors by index, so args must not be longer than
    // the signature's parameter list.
    val sent = Array(args.size) { crossWire(signature.remoteParameterDescriptors[it].remoteKind, args[it]) }
    // startCoroutine runs the call and the result's crossWire and then resumes the client's
    // continuation with the decoded result.
    suspend { crossWire(signature.returnValueRemoteKind, descriptor.call(Backend, method, sent)) }.startCoroutine(continuation)
    // COROUTINE_SUSPENDED tells the stub that the result arrives only through the continuation.
    COROUTINE_SUSPENDED
  }
  println("${descriptor.apiFqn}.reimportProject -> ${client.reimportProject(ProjectRootId("/home/dev/shop"))}")
  println("${descriptor.apiFqn}.reimportProject -> ${client.reimportProject(ProjectRootId(" "))}")

  println("${MavenTask.TYPE}: ${Json.encodeToString(MavenTask(listOf("clean", "install"), listOf("-DskipTests")))}")
  println("${MavenRunTask.TYPE}: ${Json.decodeFromString<MavenRunTask>("""{"mainClass":"shop.Main"}""")}")

  val toolchain = SerializableOpenMap<ToolchainPropertiesDomain>(
    Json.parseToJsonElement("""{"maven.version":"3.9.6","maven.home":{"path":"/opt/maven"},"maven.isWrapper":false}""").jsonObject)
  // No maven.isDefault entry is given, so isDefaultSettings shows how an absent key reads.
  println("$MAVEN_TOOLCHAIN_KEY: version=${toolchain.mavenVersion} home=${toolchain.mavenHome} " +
    "isDefault=${toolchain.isDefaultSettings} isWrapper=${toolchain.isMavenWrapper}")
  println("$MVN_EXECUTABLE phases: ${PHASES.joinToString(" ")}")
}
