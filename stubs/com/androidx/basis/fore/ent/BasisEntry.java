// Stand-in for the vendor ad SDK's BasisEntry (com.androidx.basis): an ad position, looked up by its position id.
package com.androidx.basis.fore.ent;

public class BasisEntry {
    private final String positionId;

    public BasisEntry(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    /** The stand-in has no remote position table: name and network placement id are the position id. */
    public String getPositionName() {
        return positionId;
    }

    public String getLuckId() {
        return positionId;
    }
}
