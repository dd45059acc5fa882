/*
 * Turns a JSON ad response into two lists, plain ads and mediation ads, split by whether each
 * entry's "source" field is empty. The top-level "trade_id" and "sign" values and the caller's
 * appId, posId and adType are copied onto each entry. An entry that fails is dropped and parsing
 * moves on to the next one, so a partly bad response still yields the good entries.
 */
package app.ads.dsp;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.ipd.dsp.Dsp;
import com.ipd.dsp.internal.model.AdInfo;
import com.ipd.dsp.internal.model.MediationAdInfo;

import java.security.SignatureException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.ErrorReporter;
import report.EventReport;

public class AdParser {
    /**
     * Never returns null. If adJson is not a JSON object, both lists come back empty, because only
     * the JSONObject constructor here throws JSONException; the opt calls do not.
     */
    public static Pair<List<AdInfo>, List<MediationAdInfo>> parseAdList(String adJson, String appId, String posId, String adType) {
        List<AdInfo> adverts = new LinkedList<>();
        List<MediationAdInfo> sourceAdverts = new LinkedList<>();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(adJson);
            // The "trade_id" key is stored as traceId. A missing key gives an empty string rather
            // than null, as optString does.
            String traceId = jsonObject.optString("trade_id");
            String sign = jsonObject.optString("sign");
            JSONArray advertArray = jsonObject.optJSONArray("adverts");
            if (null != advertArray && advertArray.length() > 0) {
                JSONObject advertObject;
                // Both result lists keep the order of the adverts array, and non-object items are
                // passed over.
                for (int i = 0; i < advertArray.length(); i++) {
                    advertObject = advertArray.optJSONObject(i);
                    if (null != advertObject) {
                        // A missing "source" key defaults to "", so such entries take the plain
                        // AdInfo path.
                        if (TextUtils.isEmpty(advertObject.optString("source", ""))) {
                            try {
                                AdInfo advert = new AdInfo();
                                // An empty or null appId falls back to Dsp.getAppId().
                                advert.b = TextUtils.isEmpty(appId) ? Dsp.getAppId() : appId;
                                advert.e = traceId;
                                advert.c = posId;
                                advert.d = adType;
                                advert.s = sign;
                                advert.a(advertObject);
                                adverts.add(advert);
                                // The load event fires only after the entry is added, so an entry
                                // that raises SignatureException earlier in this block is neither
                                // listed nor reported.
                                EventReport.reportEvent(advert, EventReport.EVENT_LOAD, "success");
                            } catch (SignatureException se) {
                                // adverts failing signature check are skipped
                            }
                        } else {
                            try {
                                // Mediation entries get the same fields except s, and no load
                                // event is reported for them here.
                                AdInfo advert = new MediationAdInfo(advertObject);
                                advert.b = TextUtils.isEmpty(appId) ? Dsp.getAppId() : appId;
                                advert.e = traceId;
                                advert.c = posId;
                                advert.d = adType;
                                sourceAdverts.add((MediationAdInfo) advert);

                            } catch (IllegalStateException ex) {
                                // Logged as a warning under the tag "Dsp", since the tag is Dsp's
                                // simple class name. Any other Throwable drops the entry silently.
                                Log.w(Dsp.class.getSimpleName(), ex.getMessage());
                            } catch (Throwable throwable) {
                                // adverts that fail to parse are skipped
                            }

                        }
                    }
                }
            }
        } catch (JSONException jse) {
            // After reporting, control still reaches the return, which gives back whatever was
            // collected.
            ErrorReporter.report(jse);
        }
        return new Pair<List<AdInfo>, List<MediationAdInfo>>(adverts, sourceAdverts);
    }
}
