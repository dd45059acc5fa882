/*
 * A two-value holder with final fields, readable directly or through the accessors.
 */
package adsdk.attribution.ads.convert.util.tuple;

public class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
