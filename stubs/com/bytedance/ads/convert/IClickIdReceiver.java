// Stand-in for the Ocean Engine conversion SDK's (BDConvert) click-id receiver com.bytedance.ads.convert.IClickIdReceiver.
package com.bytedance.ads.convert;

public interface IClickIdReceiver {
    void onReceive(ClickIdFrom from, String clickId);

    enum ClickIdFrom {
        StickyBroadcast
    }
}
