/*
 * Supplies a map of string parameters through a single getter.
 */
package sdk.applog.api;

import java.util.Map;

public interface CommonParams {
    Map<String, String> getParams();
}
