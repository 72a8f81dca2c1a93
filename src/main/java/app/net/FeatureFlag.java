package app.net;

/**
 * A holder of a boolean flag, enabled by default.
 */

public class FeatureFlag {
    /**
     * Starts true; it is a plain field with no synchronisation.
     */
    public boolean enabled = true;
}
