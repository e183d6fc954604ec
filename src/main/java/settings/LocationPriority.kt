package settings

object LocationPriority {
    // High accuracy, balanced, low power and passive.
    fun validate(priority: Int) {
        require(priority == 100 || priority == 102 || priority == 104 || priority == 105) {
            "priority $priority must be a Priority constant"
        }
    }
}
