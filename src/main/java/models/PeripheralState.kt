/*
 * Whether the peripheral is advertising; StateChangedHandler starts at idle.
 */
package models

enum class PeripheralState {
    idle,
    advertising,
}
