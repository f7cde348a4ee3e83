package locals

import android.content.Context
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.ProvidableCompositionLocal

/** LocalContext under its compiled name. */
object ContextLocals {
    /**
     * Gives the hosting view's context, which need not be an Activity.
     */
    @JvmField val context: ProvidableCompositionLocal<Context> = LocalContext
}

/** LocalDensity under its compiled name. */
object DensityLocals {
    @JvmField val density: ProvidableCompositionLocal<Density> = LocalDensity
}

/** The "no inspector info" value of compiled modifier factories. */
object InspectorInfos {
    /**
     * NoInspectorInfo adds nothing to the layout inspector.
     */
    @JvmField val none: InspectorInfo.() -> Unit = NoInspectorInfo
}
