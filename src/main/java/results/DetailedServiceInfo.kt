/*
 * Holds a value and an extra string; only the value is displayed.
 */
package results

class DetailedServiceInfo(
    val value: String?,
    val extra: String?,
) {
    fun displayValue(): String? = value
}
