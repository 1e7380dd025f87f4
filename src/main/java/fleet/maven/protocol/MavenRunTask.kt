/*
 * Serializable description of a Maven run of mainClass, with an optional module and arguments,
 * identified by the maven-run task type.
 */
package fleet.maven.protocol

import fleet.protocol.run.Task
import fleet.protocol.run.TaskType
import kotlinx.serialization.Serializable

@Serializable
data class MavenRunTask(
  val module: String? = "",
  val mainClass: String,
  val args: List<String> = emptyList()
) : Task {
  companion object {
    val TYPE = TaskType("maven-run")
  }
}
