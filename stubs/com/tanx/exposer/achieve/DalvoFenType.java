// Stand-in for the Tanx exposure-monitor SDK's monitor kinds (com.tanx.exposer.achieve, a vendor AAR not served here).
package com.tanx.exposer.achieve;

public enum DalvoFenType {
    EXPOSE, CLICK, INTERACT_DEDUPLICATION
}
