/*
 * Guards a registry lookup: an empty name yields null before the registry is consulted, otherwise
 * the registry's answer is returned unchanged.
 */
package sdk.applog.api;

import androidx.annotation.Nullable;

import sdk.applog.util.AdapterRegistry;
import sdk.base.common.util.StringUtils;

/**
 * 根据名称查找适配类，名称为空时返回 null。
 */
public final class AdapterLookup {
    @Nullable
    public static Adapter find(String name) {
        if (StringUtils.isEmpty(name)) return null;
        return AdapterRegistry.find(name);
    }
}
