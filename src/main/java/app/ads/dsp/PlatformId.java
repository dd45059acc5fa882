/*
 * Integer platform codes, where NONE (-1) is kept apart from UNKNOWN (0).
 */
package app.ads.dsp;

public interface PlatformId {
    int UNKNOWN = 0;
    int KS = 1;
    int TX = 2;
    int CSJ = 3;
    int BD = 4;
    int SIGMOB = 5;
    int JLYM = 6;
    int BEIZI = 7;
    int JIAJI = 8;
    int OCTOPUS = 9;
    int NONE = -1;
}
