package results

// The result of an action-code task: its operation code and what it carries.
class TaskResult(
    val operation: Int,
    val info: DetailedServiceInfo?,
)
