package flows

import androidx.datastore.preferences.core.Preferences
import app.invitation.SurpriseBagOrderViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow of stored preferences mapped to one value, the value picked by [kind] (6: the order screen's flag, null while unset). */
class MappedFlow(private val source: Flow<Preferences>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each stored change gives one value; repeats of the same value are not filtered out.
        source.collect { preferences ->
            collector.emit(
                when (kind) {
                    // Only kind 6 is mapped; any other kind throws at the first emission, not at
                    // construction.
                    6 -> preferences[SurpriseBagOrderViewModel.FLAG_KEY]
                    else -> throw IllegalArgumentException("No mapping of kind $kind")
                },
            )
        }
    }
}
