// Stand-in for the IPD DSP ad SDK's mediation entry (com.ipd.dsp.internal.model.MediationAdInfo, also
// internal.d1.i): an advert of the reply that names another network ("source") and its slot.
package com.ipd.dsp.internal.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class MediationAdInfo extends AdInfo {
    public String source, slotId;

    public MediationAdInfo(JSONObject json) {
        source = json.optString("source");
        slotId = json.optString("slot_id");
        if (TextUtils.isEmpty(slotId)) throw new IllegalStateException("no slot_id for source " + source);
        read(json);
    }
}
