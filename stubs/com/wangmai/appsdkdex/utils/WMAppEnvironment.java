// Stand-in for the Wangmai ad SDK's WMAppEnvironment (com.wangmai.appsdkdex.utils): the public download directory.
package com.wangmai.appsdkdex.utils;

import android.os.Environment;

import java.io.File;

public class WMAppEnvironment {
    public static String VERSION_UPDATE_APP_DOWNLOAD_DIR =
            Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
}
