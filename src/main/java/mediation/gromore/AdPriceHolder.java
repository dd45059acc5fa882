/*
 * Pairs an ad object with a price in two public mutable fields, with no checks or conversion.
 */
package mediation.gromore;

public class AdPriceHolder {
    public double price;

    public AdPriceHolder(Object ad, double price) {
        this.price = price;
        this.ad = ad;
    }

    public Object ad;
}
