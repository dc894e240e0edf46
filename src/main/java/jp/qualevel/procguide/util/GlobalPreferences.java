/*
 * Wraps the private SharedPreferences file "global" as a lazily created, process-wide singleton
 * for string attributes. getInstance is synchronized, so concurrent first calls create only one
 * instance. It stores the application context, so no Activity is kept alive.
 */
package jp.qualevel.procguide.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * アプリ全体で一つの設定値保存先（アプリケーションの SharedPreferences）
 */
public class GlobalPreferences {
    private static GlobalPreferences sInstance;

    private final SharedPreferences mPreferences;

    private GlobalPreferences(Context context) {
        mPreferences = context.getSharedPreferences("global", Context.MODE_PRIVATE);
    }

    public static synchronized GlobalPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GlobalPreferences(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setAttribute(String key, String value) {
        // apply updates the in-memory values at once, so a following getAttribute sees the new
        // value, while the disk write happens in the background.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * @return 保存された値（未設定の場合はnull）
     */
    public String getAttribute(String key) {
        return mPreferences.getString(key, null);
    }
}
