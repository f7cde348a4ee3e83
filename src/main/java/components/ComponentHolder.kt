package components

/** Holds a component of the dependency graph, built on first use. */
interface ComponentHolder {
    /**
     * Returns Any, so each caller must cast it to the component it needs.
     */
    fun generatedComponent(): Any
}
