package foundation

/** The box's remembered measure policy under a second compiled name. */
object BoxMeasurePolicies {
    /**
     * Static for the JVM, so Java callers reach it without the instance.
     */
    @JvmStatic
    fun rememberBoxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean, composer: runtime.Composer) =
        layout.BoxLayouts.boxMeasurePolicy(alignment, propagateMinConstraints, composer)
}
