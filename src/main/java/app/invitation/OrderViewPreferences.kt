package app.invitation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile

/** The order screen's preferences store: one per application, in its file `order_view` under the app's files. */
object OrderViewPreferences {
    private var application: Context? = null
    private var store: DataStore<Preferences>? = null

    /** The store of [context]'s application, opened on first use (a store stays open for its application's life). */
    @Synchronized
    fun of(context: Context): DataStore<Preferences> {
        val app = context.applicationContext
        // Reopened only when the application context differs or no store exists yet; otherwise the
        // cached store is returned.
        if (app !== application || store == null) {
            application = app
            store = PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("order_view") }
        }
        // Non-null here: the branch above sets it whenever it was null.
        return store!!
    }
}
