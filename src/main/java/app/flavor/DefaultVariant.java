package app.flavor;

/**
 * Adds nothing to FilterState. Only its distinct final type sets it apart.
 */
public final class DefaultVariant extends FilterState {
}
