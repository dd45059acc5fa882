/*
 * Static helpers for an on-disk cache. They resolve and create directories under the app's
 * internal files directory, write and read whole text files there, delete or rename cache files,
 * rank version strings by turning each into a number, and parse package archives. writeFile and
 * readFile both lock on FileUtils.class, so one call's write and another call's read cannot
 * overlap within the process. Most failures are caught rather than thrown: callers get an empty
 * string, 0, null or an onError callback, and many paths also log through DebugLog and report
 * through ReportUtils.exReport.
 */
package sdk.app.dex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.wangmai.appsdkdex.WMDexAdHelper;
import com.wangmai.appsdkdex.utils.WMAppEnvironment;
import com.wangmai.common.utils.ConstantInfo;
import com.wangmai.common.utils.ContextContainer;
import com.wangmai.common.utils.DebugLog;
import com.wangmai.common.utils.ReportUtils;
import com.wangmai.common.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import sdk.app.dex.StringDecryptor;

public class FileUtils {


    /**
     * 操作结果回调接口
     */
    public interface ReadCallback {
        /**
         * Receives the whole file text at once; an empty file yields an empty string.
         */
        void onSuccess(String result);

        /**
         * Receives the thrown throwable's string form; it is also called if onSuccess itself
         * throws, because that call sits inside the same try.
         */
        void onError(String errorMsg);
    }

    /**
     * Log tag used by every DebugLog call in this class.
     */
    public static final String TAG = StringDecryptor.decrypt("", "");

    public static final String CACHE_DIR_NAME = StringDecryptor.decrypt("", "");

    /**
     * 比较最新版本，返回较高的版本
     *
     * @param versionA 版本号A
     * @param versionB 版本号B
     * @return 返回较高的版本号，如果相等则返回版本B
     */
    @SuppressWarnings("WeakerAccess")
    public static String maxVersion(String versionA, String versionB) {
        assert versionA != null && versionB != null;
        long vA = parseVersionCode(versionA);
        long vB = parseVersionCode(versionB);
        // Ties go to versionB, and a string that parseVersionCode cannot parse counts as 0, so any
        // parsable nonzero version outranks it.
        return vA > vB ? versionA : versionB;
    }

    /**
     * 获取缓存文件私有目录的路径
     *
     * @return 缓存文件目录绝对路径
     */
    public static String getPrivateDirPath(final Context context) {
        try {
            ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
            String path = StringDecryptor.decrypt("", "") + File.separator+ StringDecryptor.decrypt("", "");
            // The directory sits under the app's internal files directory; an empty string is
            // returned when it cannot be created or any step throws.
            File dir = new File(context.getFilesDir(), path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    DebugLog.release_e(TAG, StringDecryptor.decrypt("", ""));
                    return "";
                }
            }
            return dir.getAbsolutePath();
        } catch (Throwable throwable) {
            logAndReport(StringDecryptor.decrypt("", ""), throwable);
        }
        return "";
    }

    /**
     * 获取缓存文件私有目录的路径
     *
     * @return 缓存文件目录绝对路径
     */
    public static String getCacheDirPath(final Context context) {
        try {
            ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
            // Same steps as getPrivateDirPath; writeFile and readFile build their file paths from
            // this result.
            String path = StringDecryptor.decrypt("", "") + File.separator+ StringDecryptor.decrypt("", "");
            File dir = new File(context.getFilesDir(), path);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    DebugLog.release_e(TAG, StringDecryptor.decrypt("", ""));
                    return "";
                }
            }
            return dir.getAbsolutePath();
        } catch (Throwable throwable) {
            logAndReport(StringDecryptor.decrypt("", ""), throwable);
        }
        return "";
    }

    /**
     * 若旧文件存在则将其重命名
     *
     * @param dirPath 文件所在目录
     */
    public static void renameLegacyFile(String dirPath) {
        ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
        try {
            File legacyFile = new File(dirPath, StringDecryptor.decrypt("", ""));
            // Only an existing file is renamed; the boolean from renameTo is ignored, so a failed
            // rename leaves the file under its old name with nothing logged.
            if (legacyFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                legacyFile.renameTo(new File(dirPath, StringDecryptor.decrypt("", "")));
            }
        } catch (Throwable throwable) {
            logAndReport(StringDecryptor.decrypt("", ""), throwable);
        }
    }

    /**
     * 删除目录下的缓存文件，删除成功或文件不存在时重命名旧文件
     */
    public static void deleteCacheFile(String dirPath) {
        try {
            // A null or empty path returns before any File is built, so no rename is attempted
            // either.
            if (dirPath == null || dirPath.length() == 0) {
                return;
            }
            File cache = new File(dirPath, StringDecryptor.decrypt("", ""));
            // Only a plain file is deleted. If the name is absent or is a directory, the else
            // branch still renames the legacy file, but a failed delete skips the rename.
            if (cache.exists() && cache.isFile()) {
                if (cache.delete()) {
                    renameLegacyFile(dirPath);
                }
            } else {
                renameLegacyFile(dirPath);
            }
        } catch (Throwable throwable) {
            logAndReport(StringDecryptor.decrypt("", ""), throwable);
        }
    }

    /**
     * Appends the throwable's string form, or nothing when it is null, to msg, then logs that text
     * as a warning and sends the same text through ReportUtils.exReport using the application
     * context.
     */
    public static void logAndReport(String msg, Throwable throwable) {
        String exInfo = (throwable != null) ? throwable.toString() : "";
        StringBuilder errorInfo = new StringBuilder(msg);
        errorInfo.append(exInfo);
        DebugLog.W(TAG, errorInfo.toString());
        ReportUtils.exReport(ContextContainer.getApplicationContext(),WMDexAdHelper.baseTrackUrl, 999967,
                StringDecryptor.decrypt("", ""),
                errorInfo.toString());
    }

    public static void writeFile(Context context, String fileName, String outText){
        ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
        // Same class lock as readFile, so a write and a read through these helpers cannot
        // interleave.
        synchronized (FileUtils.class) {
            System.currentTimeMillis();
            BufferedWriter writer = null;
            try {
                String cache = getCacheDirPath(context);
                File file = new File(cache);
                if(!file.exists()){
                    file.mkdirs();
                }
                String fileFullName = cache+File.separator+fileName;
                // FileWriter truncates any existing file, so each call replaces the whole content
                // rather than appending to it.
                writer = new BufferedWriter(new FileWriter(fileFullName));
                writer.write(outText, 0, outText.length());
            } catch (Throwable throwable) {
                // Failures here are only logged; the caller gets no signal that the write did not
                // happen.
                DebugLog.W(TAG,StringDecryptor.decrypt("", "")+throwable);
            }finally {
                if(writer != null){
                    try {
                        writer.close();
                    } catch (Throwable throwable) {
                        DebugLog.W(TAG,StringDecryptor.decrypt("", "")+throwable);
                    }
                }
            }
        }
    }

    public static void readFile(Context context, String fileName, FileUtils.ReadCallback readCallback){
        ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
        synchronized (FileUtils.class) {
            System.currentTimeMillis();
            BufferedReader reader = null;
            try {
                String fileFullName = getCacheDirPath(context)+ File.separator+fileName;
                reader = new BufferedReader(new FileReader(fileFullName));

                StringBuilder stringBuilder = new StringBuilder();

                // Reads in 4096-char chunks and appends only count chars each time, so a short
                // final read adds no leftover buffer data.
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    stringBuilder.append(buffer, 0, count);
                }
                if(readCallback != null){
                    readCallback.onSuccess(stringBuilder.toString());
                }
            } catch (Throwable throwable) {
                // 读取失败时回调 onError
                if(readCallback != null){
                    // Any failure lands here, including a missing file or an exception thrown by
                    // onSuccess; a null callback means the outcome is dropped silently.
                    readCallback.onError(String.valueOf(throwable));
                }
            }finally {
                // reader stays null if opening the file failed, so close runs only on a stream
                // that was actually opened.
                if(reader != null){
                    try {
                        reader.close();
                    } catch (Throwable throwable) {
                        DebugLog.W(TAG,StringDecryptor.decrypt("", "")+throwable);
                    }
                }
            }
        }
    }

    /**
     * 获取外部存储中APP专属目录下的缓存文件夹路径
     * 获取不到外部存储中APP专属目录的情况，返回下载目录或者空字符串，不保证目录存在
     *
     * @return 缓存文件夹的路径，未必有访问权限，或不存在
     */
    @Deprecated
    public static String getExternalCacheDir(Context context) {
        String dirPath = "";
        try {
            // Prefers the app-specific external files directory plus a subfolder;
            // getExternalFilesDir is called twice, once to test for null and once to build the
            // path.
            if(context.getExternalFilesDir(StringDecryptor.decrypt("", "")) != null){
                dirPath = context.getExternalFilesDir(StringDecryptor.decrypt("", "")).getAbsolutePath() + File.separator + StringDecryptor.decrypt("", "");
                DebugLog.D(TAG, StringDecryptor.decrypt("", ""));
            }else if (ConstantInfo.isCanUseWriteExternal()) {
                String sdcardState = Environment.getExternalStorageState();
                if (sdcardState.equals(StringDecryptor.decrypt("", ""))) {
                    dirPath =  WMAppEnvironment.VERSION_UPDATE_APP_DOWNLOAD_DIR;
                    DebugLog.D(TAG, StringDecryptor.decrypt("", ""));
                } else {
                    DebugLog.release_e(TAG, StringDecryptor.decrypt("", ""));
                }
            }else{
                DebugLog.release_w(TAG, StringDecryptor.decrypt("", ""));
            }
        } catch (Throwable throwable) {
            logAndReport(StringDecryptor.decrypt("", ""), throwable);
        }
        return dirPath;
    }

    /**
     * 将版本号转换成long
     *
     * @param version 版本号
     * @return 将版本号转换成long
     */
    public static long parseVersionCode(String version) {
        try {
            String[] items = version.split(StringDecryptor.decrypt("", ""));
            long versionCode = 0;
            for (int i = 0; i < items.length; i++) {
                // Each part is weighted by 1000 raised to its distance from the end: parts 1, 2, 3
                // give 1*1000000 + 2*1000 + 3 = 1002003. The order matches a part-by-part
                // comparison only while every part after the first stays below 1000.
                versionCode += Long.parseLong(items[i]) * (long) Math.pow(1000, items.length - i - 1);
            }
            return versionCode;
        } catch (Throwable throwable) {
            // A non-numeric part makes Long.parseLong throw; the error is logged and reported with
            // code 900010, and 0 is returned.
            String exInfo = throwable.toString();
            StringBuilder errorInfo = new StringBuilder(StringDecryptor.decrypt("", ""));
            errorInfo.append(exInfo);
            DebugLog.W(TAG, errorInfo.toString());
            ReportUtils.exReport(ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl,900010,
                    StringDecryptor.decrypt("", ""),
                    errorInfo.toString());
        }
        return 0;
    }

    /**
     * 解析版本信息，创建PackageInfo对象
     */
    public static PackageInfo getArchivePackageInfo(Context context, String filePath) {
        ThreadUtils.isUIThread(StringDecryptor.decrypt("", ""));
        try {
            // Parses the archive at filePath without installing it, with GET_ACTIVITIES also
            // filling in its activities; the result is null when the file cannot be parsed, and
            // the catch below also yields null.
            return context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        } catch (Throwable throwable) {
            String exInfo = throwable.toString();
            StringBuilder errorInfo = new StringBuilder(StringDecryptor.decrypt("", ""));
            errorInfo.append(exInfo);
            DebugLog.W(TAG, errorInfo.toString());
            ReportUtils.exReport(ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl,900010,
                    StringDecryptor.decrypt("", ""),
                    errorInfo.toString());
            return null;
        }
    }
}
