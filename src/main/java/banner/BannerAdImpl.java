package banner;

import com.ipd.dsp.ad.DspBannerAd;
import com.ipd.dsp.internal.model.AdInfo;

import ads.BaseAdImpl;
import loader.Prioritized;

/**
 * A DSP banner ad built from one advert of the reply.
 */
public class BannerAdImpl extends BaseAdImpl implements DspBannerAd, Prioritized {
    public BannerAdImpl(AdInfo params) {
        super(params);
    }

    @Override
    public int priority() {
        return params.priority;
    }
}
