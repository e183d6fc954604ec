// Stand-in for the Flutter engine's method-call reply (the engine is a host, not rebuilt here).
package c2

import methods.MethodResultHandler

interface p_2 : MethodResultHandler {
    fun b(value: Any?) = success(value)

    fun c() = notImplemented()
}
