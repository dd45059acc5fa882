/*
 * Declares a single callback that hands an implementer an integer page index.
 */
package u30b3ppub2a5u30e2ub9ccub9ccub9acu30b3.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub2a5u30b3ub2a5u30b3u30e2ub2a5pub9acub9ac;

public interface PageIndexListener {
    void onPageIndex(int index);
}
