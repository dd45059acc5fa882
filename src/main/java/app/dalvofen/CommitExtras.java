package app.dalvofen;

/**
 * Extras of one commit: the ad the packets belong to, handed back with each send result.
 */
public final class CommitExtras {
    private final String adId;

    public CommitExtras(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
