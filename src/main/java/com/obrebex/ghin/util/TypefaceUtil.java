package com.obrebex.ghin.util;

import android.content.Context;
import android.graphics.Typeface;

import com.obrebex.ghin.model.Logger;

import java.lang.reflect.Field;

/**
 * Replaces a static Typeface field by reflection so that views using that default family get the
 * custom font.
 */
public class TypefaceUtil {

    private static final String TAG = "TypefaceUtil";

    /**
     * Using reflection to override default typeface
     * @param context					to work with assets
     * @param defaultFontNameToOverride	e.g. "SERIF", "MONOSPACE", "SANS_SERIF"
     * @param customFontFileNameInAssets e.g. "custom_font.ttf"
     */
    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

            // The name must be an exact declared field of Typeface. On failure only a log line is
            // written and the default font stays.
            Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e) {
            Logger.LogError(TAG, "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
        }
    }

}
