/*
 * Abstract base for one ad request, whose settings are filled in through chained setters that each
 * store one field and return the same loader. A subclass implements load() and reads those fields
 * (container, activity, listener, entry, position, type, flag) to run the request. clear()
 * releases the host activity and empties the container once the ad is done.
 */
package renbezo.core.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.androidx.basis.fore.ent.BasisEntry;

import renbezo.core.ads.callback.AdEventCallback;

public abstract class AdLoader {
    public AdEventCallback listener;
    public int position;
    public int adType;
    public ViewGroup container;
    public Activity hostActivity;
    public BasisEntry entry;
    public boolean flag;

    public AdLoader setContainer(ViewGroup container){
        this.container = container;
        return this;
    }

    public AdLoader setActivity(Activity hostActivity){
        this.hostActivity = hostActivity;
        return this;
    }

    public AdLoader setFlag(boolean flag){
        this.flag = flag;
        return this;
    }

    /**
     * Only the activity reference is dropped; the container reference, listener and entry stay
     * set, so the same loader can be configured and loaded again.
     */
    public void clear(){
        if(hostActivity != null){
            hostActivity = null;
        }

       if(container != null){
            container.removeAllViews();
        }
    }

    /**
     * Called after the setters, since subclasses read the stored fields when loading.
     */
    public abstract void load();

    public AdLoader setListener(AdEventCallback listener) {
        this.listener = listener;
        return this;
    }

    public AdLoader setEntry(BasisEntry entry) {
        this.entry = entry;
        return this;
    }

    public AdLoader setPosition(int position) {
        this.position = position;
        return this;
    }

    public AdLoader setAdType(int adType) {
        this.adType = adType;
        return this;
    }
}
