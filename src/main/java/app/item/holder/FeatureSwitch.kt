package app.item.holder

/** An on/off switch of a screen's feature, fixed when the view model is made. */
class FeatureSwitch(private val enabled: Boolean) {
    /**
     * Fixed at construction; later flag changes don't reach this switch.
     */
    fun isEnabled(): Boolean = enabled
}
