/*
 * Exposes two device identifiers, and either one may be null.
 */
package sdk.applog.api;

import androidx.annotation.Nullable;

public interface DeviceIds {
    @Nullable
    String getImsi();


    @Nullable
    String getOaid();
}
