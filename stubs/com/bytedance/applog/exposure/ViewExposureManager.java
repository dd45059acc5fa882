// Stand-in for ByteDance AppLog's ViewExposureManager (com.bytedance.applog.exposure); named as a type only.
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
