// Stand-in for the Tanx exposure-monitor SDK's commit result (com.tanx.exposer.achieve, a vendor AAR not served here).
package com.tanx.exposer.achieve;

public enum DalvoFenCommitResult {
    SUCCESS, NOT_INITIALIZED, PARAMS_ERROR
}
