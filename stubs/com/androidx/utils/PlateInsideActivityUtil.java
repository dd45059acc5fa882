// Stand-in for the vendor ad SDK's PlateInsideActivityUtil (com.androidx.utils): the stack of open activities.
package com.androidx.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PlateInsideActivityUtil {
    private static final PlateInsideActivityUtil INSTANCE = new PlateInsideActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static PlateInsideActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.finish();
    }
}
