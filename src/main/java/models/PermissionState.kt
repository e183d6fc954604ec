/*
 * Outcome of a Bluetooth check; the tests expect its ordinal on the channel.
 */
package models

enum class PermissionState {
    denied,
    granted,
}
