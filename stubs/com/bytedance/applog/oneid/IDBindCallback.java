// Stand-in for ByteDance AppLog's IDBindCallback (com.bytedance.applog.oneid); named as a type only.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
