/*
 * Declares callbacks an implementer receives for entries identified by page id and entry id, plain
 * key/value changes, a full clear, and page selection; no order among these calls is set here.
 */
package u30b3ppub2a5u30e2ub9ccub9ccub9acu30b3.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub9ccub9ccu30e2u30e2u30b3pub2a5ub2a5u30e2p.ub2a5u30b3ub2a5u30b3u30e2ub2a5pub9acub9ac;

import com.androidx.basis.fore.ent.BasisEntry;

public interface CacheCallback {
    void onEntryAdded(String id, String pageId, String title, String url, String extra, String type, BasisEntry entry);

    void onDataChanged(String key, String value);

    void onClear();

    void onItemUpdated(String pageId, String entryId, String json);

    void onItemRemoved(String pageId, String entryId);

    void onStatusChanged(String pageId, String entryId);

    void onPageSelected(int pageIndex, String pageId);
}
