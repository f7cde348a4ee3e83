package foundation

/** The column's layout scope (where animated visibility runs) under its compiled name. */
typealias LayoutScope = androidx.compose.foundation.layout.ColumnScope

/** The box's remembered measure policy under a second compiled name. */
object BoxMeasurePolicies {
    @JvmStatic
    fun rememberBoxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean, composer: runtime.Composer) =
        layout.BoxLayouts.boxMeasurePolicy(alignment, propagateMinConstraints, composer)
}
