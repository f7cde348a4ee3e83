package app.flavor;

/**
 * Adds nothing to BuildVariant. Only its distinct final type sets it apart.
 */
public final class DefaultVariant extends BuildVariant {
}
