/*
 * Builds a table sized to NavigationTab's constant count that maps ordinals 0, 1 and 2 to switch
 * labels 1, 2 and 3; any further ordinal keeps 0.
 */
package app.activities;

// Lookup table for switches over NavigationTab, indexed by ordinal.
public abstract class NavigationSwitchMappings {
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] mapping = new int[NavigationTab.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        CASE_BY_ORDINAL = mapping;
    }
}
