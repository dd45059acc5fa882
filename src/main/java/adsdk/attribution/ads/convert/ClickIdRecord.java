/*
 * Holds one ad click id with its source tag, ad id and the ClickIdFrom channel it arrived through,
 * and converts that channel to and from its enum constant name so it can be stored as text.
 */
package adsdk.attribution.ads.convert;

import com.bytedance.ads.convert.IClickIdReceiver;

public class ClickIdRecord {
    public String clickId;
    public String sourceTag;
    public String adId;
    public IClickIdReceiver.ClickIdFrom from;

    public ClickIdRecord(String clickId, String sourceTag, String adId, IClickIdReceiver.ClickIdFrom from) {
        this.clickId = clickId;
        this.sourceTag = sourceTag;
        this.adId = adId;
        this.from = from;
    }

    public String getFromName() {
        return from == null ? null : from.name();
    }

    /**
     * A null name, or one matching no ClickIdFrom constant, yields null, so an unknown stored
     * value becomes an unset channel instead of an exception.
     */
    public static IClickIdReceiver.ClickIdFrom parseFrom(String fromName) {
        IClickIdReceiver.ClickIdFrom from = null;
        if (fromName != null) {
            try {
                from = IClickIdReceiver.ClickIdFrom.valueOf(fromName);
            } catch (IllegalArgumentException e) {
                from = null;
                e.printStackTrace();
            }
        }
        return from;
    }
}
