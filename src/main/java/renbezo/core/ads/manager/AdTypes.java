/*
 * Ad type names that AdManager.report takes; splash is the only one.
 */
package renbezo.core.ads.manager;

public class AdTypes {
    public static final String SPLASH = "splash";
}
