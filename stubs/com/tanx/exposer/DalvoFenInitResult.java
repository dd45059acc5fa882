// Stand-in for the Tanx exposure-monitor SDK's init result (com.tanx.exposer, a vendor AAR not served here).
package com.tanx.exposer;

public enum DalvoFenInitResult {
    SUCCESS, PARAMS_ERROR, INTERNAL_ERROR
}
