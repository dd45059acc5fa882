// Stand-in for ByteDance AppLog's Level (com.bytedance.applog): the level of extra parameters.
package com.bytedance.applog;

public enum Level {
    L0, L1
}
