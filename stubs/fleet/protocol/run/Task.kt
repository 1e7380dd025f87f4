// Stand-in for the host's run protocol: Task and TaskType.
package fleet.protocol.run

interface Task

data class TaskType(val id: String)
