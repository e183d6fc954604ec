// Stand-in for the Flutter engine's method call (the engine is a host, not rebuilt here).
package c2

typealias n_2 = channels.MethodCall
