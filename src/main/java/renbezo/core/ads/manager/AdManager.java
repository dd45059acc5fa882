package renbezo.core.ads.manager;

import com.androidx.basis.BasisTask;
import com.androidx.basis.fore.ent.BasisEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adsdk.core.core.manager.AdReporter;

/**
 * Positions, load reports, the last eCPM per ad type and the load mode of the WindMill ads.
 */
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();
    public final Map<Integer, String> ecpms = new ConcurrentHashMap<>();
    /** 1: the next splash is preloaded once one is shown. */
    public int loadMode;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void report(int status, String platform, String adType, String msg, String positionName, String positionId) {
        AdReporter.getInstance().report(status, platform, adType, msg, positionName, positionId);
        AdReporter.getInstance().flush();
    }

    /** The position of a BASIS_* key, which goes through BasisTask.decryption as elsewhere in the app. */
    public BasisEntry getPosition(String key) {
        return BasisTask.getBasisEntryByPID(BasisTask.decryption(key));
    }

    public void updateEcpm(int adType, String ecpm) {
        ecpms.put(adType, ecpm);
    }

    public int getLoadMode() {
        return loadMode;
    }
}
