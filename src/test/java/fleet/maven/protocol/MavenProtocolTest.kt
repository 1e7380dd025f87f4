/*
 * Checks MavenApi's descriptor and the protocol's data types. The client stub must hand the method
 * name and arguments to the proxy and return the proxy's result. call must run an implementation
 * and reject unknown method names. Tasks must decode with their defaults, toolchain properties
 * must read their JSON keys, and PHASES must keep its order. The tests share only descriptor and
 * ok, and each stands alone.
 */
package fleet.maven.protocol

import fleet.api.FileAddress
import fleet.api.ProjectRootId
import fleet.api.RpcResult
import fleet.rpc.RemoteKind
import fleet.toolchain.protocol.ToolchainDescription.ToolchainPropertiesDomain
import fleet.util.openmap.SerializableOpenMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class MavenProtocolTest {
  private val descriptor = MavenApi.descriptor
  /**
   * assertSame on ok checks identity, so the stub must return the proxy's value unchanged rather
   * than a copy.
   */
  private val ok = RpcResult<Unit, MavenImportError>(value = Unit)

  @Test
  fun clientStubHandsTheCallToTheProxy() = runBlocking {
    var seen = emptyList<Any?>()
    // This proxy returns ok at once instead of COROUTINE_SUSPENDED, so the stub takes it as the
    // call's immediate result; seen records the name followed by the spread arguments.
    val client = descriptor.clientStub { method, args, _ -> seen = listOf(method, *args); ok }
    assertSame(ok, client.reimportProject(ProjectRootId("/p")))
    assertEquals(listOf("reimportProject", ProjectRootId("/p")), seen)
  }

  @Test
  fun descriptorRunsTheImplementationAndNamesUnknownMethods() = runBlocking {
    val impl = object : MavenApi {
      override suspend fun reimportProject(projectId: ProjectRootId) =
        if (projectId.value == "/p") ok else RpcResult(error = MavenImportError(projectId.value))
    }
    assertEquals(ok, descriptor.call(impl, "reimportProject", arrayOf(ProjectRootId("/p"))))
    val failed = descriptor.call(impl, "reimportProject", arrayOf(ProjectRootId("/q")))
    @Suppress("UNCHECKED_CAST")
    val result = (descriptor.getSignature("reimportProject").returnValueRemoteKind as RemoteKind.Data)
      .serializer as KSerializer<Any?>
    // The error result encodes with only its error, because value keeps its null default and Json
    // leaves out default values unless told otherwise.
    assertEquals("""{"error":{"message":"/q"}}""", Json.encodeToString(result, failed))
    val message = "fleet.maven.protocol.MavenApi does not have method build"
    // call and getSignature give the same message for the unknown "build"; call suspends, so it
    // needs its own runBlocking inside assertThrows.
    assertEquals(message, assertThrows<IllegalStateException> { runBlocking { descriptor.call(impl, "build", arrayOf()) } }.message)
    assertEquals(message, assertThrows<IllegalStateException> { descriptor.getSignature("build") }.message)
  }

  @Test
  fun tasksDecodeWithTheirDefaults() {
    // Only "tasks" is given, so the second list falls back to empty.
    assertEquals(MavenTask(listOf("install"), emptyList()), Json.decodeFromString<MavenTask>("""{"tasks":["install"]}"""))
    assertEquals(MavenRunTask("", "a.Main", emptyList()), Json.decodeFromString<MavenRunTask>("""{"mainClass":"a.Main"}"""))
    assertNull(Json.decodeFromString<MavenRunTask>("""{"module":null,"mainClass":"a.Main"}""").module)
  }

  @Test
  fun toolchainPropertiesReadTheirKeys() {
    fun map(json: String) = SerializableOpenMap<ToolchainPropertiesDomain>(Json.parseToJsonElement(json).jsonObject)
    // maven.home is a nested object with "path", read back as FileAddress("/m").
    val full = map("""{"maven.version":"3.9","maven.home":{"path":"/m"},"maven.isDefault":true,"maven.isWrapper":false}""")
    assertEquals(listOf("3.9", FileAddress("/m"), true, false),
      listOf(full.mavenVersion, full.mavenHome, full.isDefaultSettings, full.isMavenWrapper))
    // An empty map has no key, so the read gives null.
    assertNull(map("{}").mavenVersion)
  }

  @Test
  fun phasesStartWithTheBasicOnesAndHoldNoNameTwice() {
    assertEquals(listOf("clean", "validate", "compile", "test", "package", "verify", "install", "deploy", "site"), PHASES.take(9))
    // The list equals its distinct copy only when no phase name appears twice.
    assertEquals(PHASES.distinct(), PHASES)
  }
}
