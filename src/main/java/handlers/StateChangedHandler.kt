package handlers

import models.PeripheralState

// The peripheral's state: idle until advertising starts.
class StateChangedHandler {
    var state = PeripheralState.idle
}
