/*
 * Reports whether the device has a usable active network. Before API 23 it checks the active
 * NetworkInfo; from API 23 on it reads the transports in the active network's NetworkCapabilities.
 */
package sdk.base.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.RequiresPermission;

public class NetworkUtils {

    /**
     * The result is boxed, but every path shown returns true or false, never null.
     */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean mobileNetwork = false, wifiNetwork = false, ethernetNetwork = false;
        if (cm != null) {
            // Below Android M, only the connected flag of the active network is checked.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null) {
                    if (networkInfo.isConnected()) {//网络是连通的
                        return true;
                    }
                }
            } else {
                // From Android M on, the active network's transports decide: wifi, cellular or
                // ethernet counts as available, and any other transport alone gives false.
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null) {
                    wifiNetwork = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);//wifi是否连通
                    mobileNetwork = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);//蜂窝网络
                    ethernetNetwork = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);//有线网络
                    return mobileNetwork || wifiNetwork || ethernetNetwork;
                }
            }
        }
        // Also reached when there is no ConnectivityManager, no active network info, or no
        // capabilities, or when the network is not connected.
        return false;
    }
}
