/*
 * Finds the highest bid price inside a GroMore-mediated ad by reading private fields through
 * reflection. getAdPrice and getBannerAdPrice find a Bridge field on the ad with getBridge. They
 * then look for fields of the bridge whose class lies in com.bytedance.msdk.core.admanager and
 * collect those managers' cached ad lists with getBridgeList. getTopPrice takes the largest double
 * field value across those ads, and the result is divided by 100. Logging happens only when
 * AnyThink network debug logging is on, and reflection failures are caught so prices fall back to
 * 0.
 */
package mediation.gromore;

import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Gromore ecpm 反射
 */
public class GromoreUtil {
    /**
     * Public and non-final, so reassigning it changes the tag of every later log line from this
     * class.
     */
    public static String TAG = "AlexGromoreUtil";


    /**
     * 获取最高价
     */
    public static Double getTopPrice(List<Object> bridgeList) {
        // Returns 0.0 for an empty list. It also returns 0.0 if anything throws, because topPrice
        // is set only at the end; a null list or null element therefore discards every price
        // already gathered. Each element contributes the largest double field of one class. For
        // example, contributions 1.5, 3.2 and 0.0 sort to [3.2, 1.5, 0.0], giving 3.2.
        Double topPrice = 0.0;
        try {
            List<Double> doubleList = new ArrayList<>();
            logWarn(TAG, "getTopPrFromList:" + bridgeList.size());
            if (!bridgeList.isEmpty()) {
                for (int i = 0; i < bridgeList.size(); i++) {
                    Object adObject = bridgeList.get(i);
                    if (adObject instanceof Bridge) {
                        logDebug(TAG, "getTopPrFromList:adn:adObject:" + adObject.getClass().getName());
                        //adn
                        Class<?> baseClass = getBaseClass(adObject.getClass());
                        logDebug(TAG, "getTopPrFromList:baseClass:" + baseClass.getName());
                        List<Double> list = getMaxDoubleFields(baseClass, adObject);
                        if (!list.isEmpty()) {
                            doubleList.addAll(list);
                        }
                    } else {
                        //csj
                        if (adObject.getClass().getSuperclass() != null) {
                            logDebug(TAG, "getTopPrFromList:csj:adObject:" + adObject.getClass().getName());
                            Class<?> baseClass = adObject.getClass().getSuperclass();
                            if (baseClass != null) {
                                logDebug(TAG, "getTopPrFromList:baseClass:" + baseClass.getName());
                                List<Double> list = getMaxDoubleFields(baseClass, adObject);
                                if (!list.isEmpty()) {
                                    doubleList.addAll(list);
                                }
                            }
                        }
                    }
                }
            }

            logDebug(TAG, "getTopPrFromList:doubleList:" + doubleList.size());
            // 创建自定义 Comparator 来实现降序排序
            Comparator<Double> descendingComparator = new Comparator<Double>() {
                @Override
                public int compare(Double o1, Double o2) {
                    return Double.compare(o2, o1);
                }
            };
            // 使用自定义 Comparator 对 ArrayList 进行排序
            Collections.sort(doubleList, descendingComparator);
            for (int a = 0; a < doubleList.size(); a++) {
                logDebug(TAG, "getTopPrFromList:doubleList:price:" + doubleList.get(a));
            }

            if (!doubleList.isEmpty()) {
                topPrice = doubleList.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topPrice;
    }

    /**
     * 获取最顶层的类
     */
    public static Class<?> getBaseClass(Class<?> clazz) {
        if (clazz == null || clazz.equals(Object.class)) {
            return null;
        }
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && !superClass.equals(Object.class)) {
            return getBaseClass(superClass);
        } else {
            return clazz;
        }
    }

    /**
     * 获取类中 double 类型字段的最大值
     */
    public static List<Double> getMaxDoubleFields(Class<?> clazz, Object instance) {

        // Returns at most one value: the largest value among fields of primitive type double
        // declared directly on clazz, with inherited fields skipped. The floor is 0.0, so negative
        // values or no double fields give [0.0]. For example, fields 2.5 and 7.0 give [7.0]. An
        // empty list comes back only when clazz is null or reflection throws.
        List<Double> doubleList = new ArrayList<>();
        if (clazz != null) {
            try {
                // 获取所有字段
                Field[] fields = clazz.getDeclaredFields();
                // 初始化最大字段值
                Double maxDoubleValue = 0.0;
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    // Only primitive double fields match; boxed Double fields are skipped.
                    // Field.get boxes the value, so the cast is valid.
                    if (field.getType().equals(double.class)) {
                        Double value = (Double) field.get(instance);
                        if (value != null && value > maxDoubleValue) {
                            maxDoubleValue = value;
                        }
                    }
                }
                // Added even when no double field exists, so callers see 0.0 rather than an empty
                // list.
                doubleList.add(maxDoubleValue);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return doubleList;
    }


    /**
     * 通过反射Gromore获取ecpm
     */
    public static double getAdPrice(Object obj) {
        // obj must not be null, since getClass here runs outside any try. Without a Bridge field,
        // the result is 0.0.
        logWarn(TAG, "getAdFromObject:" + obj.getClass().getName());
        double returnECPM = 0.0;
        Bridge bridge = getBridge(obj);
        if (bridge != null) {
            try {

                //获取最外层class
                Class<?> bridgeClass = bridge.getClass();
                //获取版本号
                String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
                logDebug(TAG, "sdkVersion:" + sdkVersion);
                // 获取该类声明的所有字段
                Field[] declaredFields1 = bridgeClass.getDeclaredFields();
                for (int x = 0; x < declaredFields1.length; x++) {
                    Field declaredField1 = declaredFields1[x];
                    // 设置字段可访问，包括私有字段
                    declaredField1.setAccessible(true);
                    Object adObject = declaredField1.get(bridge);
                    if (adObject != null) {
                        logDebug(TAG, "declaredField:" + declaredField1.getName() + ":" + adObject.getClass().getName());
                        // Each field value whose class is in the admanager package is treated as a
                        // manager. The largest price among all managers is kept.
                        if (adObject.getClass().getName().startsWith("com.bytedance.msdk.core.admanager")) {
                            List<Object> topPrList = getBridgeList(adObject);
                            double topPrice = getTopPrice(topPrList);
                            if (topPrice > returnECPM) {
                                returnECPM = topPrice;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            logDebug(TAG, "getAdFromObject bridge is null");
        }
        // The raw field value is divided by 100; for example, 350.0 becomes 3.5.
        return returnECPM / 100;
    }

    /**
     * 通过反射获取广告对象列表
     */
    public static List<Object> getBridgeList(Object adManager) {
        // Scans fields of the topmost base class of adManager whose declared type is exactly List.
        // A non-empty list is added whole only when its first element is either a
        // com.bytedance.msdk class with '$' in its name or a Bridge; only that first element is
        // checked. Matching lists are concatenated. A null adManager or any reflection error
        // leaves the list as filled so far.
        List<Object> topPrList = new ArrayList<>();
        try {
            Class<?> baseClass = getBaseClass(adManager.getClass());
            logWarn(TAG, "handleBaseClass:superclass" + baseClass.getName());
            // 获取最顶层类的所有字段
            Field[] declaredFields2 = baseClass.getDeclaredFields();
            for (int y = 0; y < declaredFields2.length; y++) {
                Field declaredField2 = declaredFields2[y];
                // 设置字段可访问，包括私有字段
                declaredField2.setAccessible(true);
                // 检查字段是否是 List 类型
                if (declaredField2.getType().equals(List.class)) {
                    List cachedBridgeList = (List) declaredField2.get(adManager);
                    if (cachedBridgeList != null && !cachedBridgeList.isEmpty()) {
                        // 获取 List 中的第一个元素
                        Object listElement = cachedBridgeList.get(0);
                        if (listElement.getClass().getName().startsWith("com.bytedance.msdk")
                                && listElement.getClass().getName().contains("$")) {
                            //adn
                            topPrList.addAll(cachedBridgeList);
                            logDebug(TAG, "handleBaseClass:list:adn:add:" + listElement.getClass().getName());
                        } else if (listElement instanceof Bridge) {
                            //csj
                            topPrList.addAll(cachedBridgeList);
                            logDebug(TAG, "handleBaseClass:list:csj:add:" + listElement.getClass().getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topPrList;
    }

    /**
     * Both log helpers print only when ATSDK network debug logging is enabled.
     */
    public static void logDebug(String tag, String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.d(tag, message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.w(tag, message);
        }
    }

    /**
     * 获取bridge
     */
    public static Bridge getBridge(Object obj) {
        // Only fields declared on obj's own class are searched, not inherited ones. If several
        // fields hold a Bridge, the one seen last in getDeclaredFields order wins. If reflection
        // throws partway, any Bridge already found is still returned.
        Bridge bridge = null;
        try {
            // 获取类
            Class<?> clazz = Class.forName(obj.getClass().getName());
            // 获取类中的所有字段
            Field[] fields = clazz.getDeclaredFields();
            // 遍历字段并获取字段值
            for (Field field : fields) {
                // 设置字段为可访问
                field.setAccessible(true);
                // 获取字段值
                Object fieldValue = field.get(obj);
                if (fieldValue instanceof Bridge) {
                    bridge = ((Bridge) fieldValue);
                    logWarn(TAG, "getBridge:" + field.getName() + ":" + fieldValue.getClass().getName() + ":" + Bridge.class.getName());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return bridge;
    }

    /**
     * 通过反射Gromore获取ecpm banner
     */
    public static double getBannerAdPrice(Object obj) {
        // Works like getAdPrice but goes one level deeper. Inside each admanager object held by
        // the bridge, it looks for another admanager-package object and reads that object's cached
        // ad lists. obj must not be null, since getClass here runs outside the try.
        logWarn(TAG, "getAdFromBanner" + obj.getClass().getName());
        double returnECPM = 0.0;
        Bridge bridge = getBridge(obj);
        if (bridge != null) {
            try {
                //获取最外层class
                Class<?> bridgeClass = bridge.getClass();
                // 获取该类声明的所有字段
                Field[] declaredFields1 = bridgeClass.getDeclaredFields();
                for (int x = 0; x < declaredFields1.length; x++) {
                    Field declaredField1 = declaredFields1[x];
                    // 设置字段可访问，包括私有字段
                    declaredField1.setAccessible(true);
                    Object ttNativeAdObject = declaredField1.get(bridge);
                    if (ttNativeAdObject != null) {
                        logDebug(TAG, "declaredField:" + declaredField1.getName() + ":" + ttNativeAdObject.getClass().getName());
                        if (ttNativeAdObject.getClass().getName().startsWith("com.bytedance.msdk.core.admanager")) {
                            //获取最外层class
                            Class<?> ttNativeAdClass = ttNativeAdObject.getClass();
                            // 获取该类声明的所有字段
                            Field[] declaredFields2 = ttNativeAdClass.getDeclaredFields();
                            for (int y = 0; y < declaredFields2.length; y++) {
                                Field declaredField2 = declaredFields2[y];
                                // 设置字段可访问，包括私有字段
                                declaredField2.setAccessible(true);

                                // This looks up the same field again by name on the same class, so
                                // field is declaredField2.
                                Field field = ttNativeAdClass.getDeclaredField(declaredField2.getName());
                                field.setAccessible(true);
                                Object ttInterBannerAdManagerObject = field.get(ttNativeAdObject);
                                if (ttInterBannerAdManagerObject != null) {
                                    // Classes with '$' in their name, such as nested or anonymous
                                    // classes, are skipped, so only top-level manager classes are
                                    // searched for lists.
                                    if (ttInterBannerAdManagerObject.getClass().getName().startsWith("com.bytedance.msdk.core.admanager") && !ttInterBannerAdManagerObject.getClass().getName().contains("$")) {
                                        logDebug(TAG, "ttInterBannerAdManager:" + field.getName() + ":" + ttInterBannerAdManagerObject.getClass().getName());
                                        List<Object> topPrList = getBridgeList(ttInterBannerAdManagerObject);
                                        double topPrice = getTopPrice(topPrList);
                                        if (topPrice > returnECPM) {
                                            returnECPM = topPrice;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            logDebug(TAG, "getAdFromBanner bridge is null");
        }
        // Divided by 100 as in getAdPrice; 0.0 when no bridge or no prices were found.
        return returnECPM / 100;
    }
}
