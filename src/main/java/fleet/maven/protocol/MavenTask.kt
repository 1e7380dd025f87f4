/*
 * Serializable run task holding a list of task strings plus extra arguments (empty by default),
 * typed "maven".
 */
package fleet.maven.protocol

import fleet.protocol.run.Task
import fleet.protocol.run.TaskType
import kotlinx.serialization.Serializable

@Serializable
data class MavenTask(
  val tasks: List<String>,
  val args: List<String> = emptyList(),
) : Task {

  companion object {
    val TYPE: TaskType = TaskType("maven")
  }
}
