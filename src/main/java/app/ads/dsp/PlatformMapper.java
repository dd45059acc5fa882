/*
 * Maps a lowercase platform key string to its PlatformId code.
 */
package app.ads.dsp;

public class PlatformMapper {
    public static int toPlatformId(String website) {
        if (null != website) {
            // Matching uses exact, case-sensitive String equality, so "KS" or " ks" does not
            // match.
            switch (website) {
                case "ks":
                    return PlatformId.KS;
                case "tx":
                    return PlatformId.TX;
                case "csj":
                    return PlatformId.CSJ;
                case "sigmob":
                    return PlatformId.SIGMOB;
                case "bd":
                    return PlatformId.BD;
                case "jlym":
                    return PlatformId.JLYM;
                case "beizi":
                    return PlatformId.BEIZI;
                case "jiaji":
                    return PlatformId.JIAJI;
                case "octopus":
                    return PlatformId.OCTOPUS;
                default:
                    break;
            }
        }
        // Reached for null and for any unlisted key such as "abc". Note that the result is NONE,
        // never UNKNOWN, and no key maps to UNKNOWN.
        return PlatformId.NONE;
    }
}
