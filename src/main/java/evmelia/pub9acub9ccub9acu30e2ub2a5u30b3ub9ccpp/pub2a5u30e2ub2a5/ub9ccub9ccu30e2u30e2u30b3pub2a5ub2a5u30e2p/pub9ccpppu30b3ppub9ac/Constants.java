/*
 * Holds shared string keys for click ids, channel ids, unique ids and persisted-store names, plus
 * a version string. Several names hold the same value, so code using either name reads and writes
 * the same entry.
 */
package evmelia.pub9acub9ccub9acu30e2ub2a5u30b3ub9ccpp.pub2a5u30e2ub2a5.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.pub9ccpppu30b3ppub9ac;

public class Constants {

    public static final String TRANSITION_ACTIVITY_OPEN = "transition_activity_open";
    public static final String HUME_CHANNEL_ID = "hume_channel_id";
    public static final String CLICK_ID = "click_id";
    public static final String CLICK_ID_SOURCE = "click_id_source";
    public static final String APP_UNIQUE_ID = "app_unique_id";

    public static final String OPEN_URL = "open_url";
    public static final String HAS_CLICKID = "has_clickid";
    public static final String HAS_READ = "has_read";

    public static final String INTENT_EXTRA = "intent_extra";

    /**
     * The _KEY constants repeat values above: CLICK_ID_KEY and CLICK_ID both equal "click_id", as
     * does CLICK_ID_VALUE.
     */
    public static final String CLICK_ID_KEY = "click_id";
    public static final String CLICK_ID_SOURCE_KEY = "click_id_source";
    public static final String HUME_CHANNEL_ID_KEY = "hume_channel_id";
    public static final String APP_UNIQUE_ID_SOURCE = "app_unique_id_source";
    public static final String CLICK_ID_NATURE_KEY = "click_id_nature";

    public static final String CLIENT_ANPI = "client_anpi";
    public static final String CLIENT_TUN = "client_tun";
    /**
     * A version value, not a lookup key like its neighbours.
     */
    public static final String SDK_VERSION = "1.3.2.0";

    public static final int ONE = 1;

    public static final String CLICK_ID_NATURE = "click_id_nature";
    public static final String CLICK_ID_VALUE = "click_id";

    /**
     * "clickid_source" differs from CLICK_ID_SOURCE's "click_id_source", so the two reach
     * different entries.
     */
    public static final String CLICKID_SOURCE = "clickid_source";
    public static final String INTENT_EXTRA_NAME = "intent_extra";

    //  持久化
    public static final String SP_NAME_BD_CONVERT_HUME_SDK = "sp_name_bd_convert_hume_sdk";
    /**
     * Each SP_NAME value names its own store, and renaming one leaves data saved under the old
     * name unread.
     */
    public static final String SP_NAME_BD_CONVERT_CLICK_ID = "sp_name_bd_convert_click_id";
    public static final String SP_NAME_APP_UNIQUE_ID = "sp_name_app_unique_id";

}
