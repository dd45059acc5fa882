package settings;

/**
 * The personal and programmatic recommendation switches sent with each ad request.
 */
public class RecommendSettings {
    public static final RecommendSettings INSTANCE = new RecommendSettings();
    public boolean personalRecommend = true, programmaticRecommend = true;

    public static RecommendSettings getInstance() {
        return INSTANCE;
    }

    public boolean getPersonalRecommend() {
        return personalRecommend;
    }

    public boolean getProgrammaticRecommend() {
        return programmaticRecommend;
    }
}
