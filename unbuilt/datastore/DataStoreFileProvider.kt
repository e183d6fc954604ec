/*
 * Builds deferred functions: one calls b(consumer) on the store's b field, the other resolves the
 * preferences file path.
 */
package datastore

import S1.m_2

import android.content.Context

import java.io.File

internal fun storeCallback(
    store: j0.b_2,
    consumer: m_2,
): Function0<Unit> = {
    (store.b as k0.a_2).b(consumer)
}

internal fun DataStoreFileProvider(
    context: Context,
): Function0<File> {
    val preferencesDataStoreFileName: String = "FlutterSharedPreferences"
    val datastoreFileName: String =
        "${preferencesDataStoreFileName}.preferences_pb"

    // Resolves to datastore/FlutterSharedPreferences.preferences_pb under the application files
    // directory, each time the function runs.
    return {
        File(context.applicationContext.filesDir, "datastore/$datastoreFileName")
    }
}
