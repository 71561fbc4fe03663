/*
 * Converts dimension units to pixels and reads the sizes of the screen, status bar, action bar and
 * navigation drawer. Unit conversions use the system display metrics from Resources.getSystem(),
 * while the other lookups use the Context or Resources passed in. Pixel results are cast to int,
 * which truncates toward zero.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.weldero.hightail.android.R;

/** Various helper methods for working with the display and windows */
public class DisplayUtil {
    private static final String TAG = DisplayUtil.class.getSimpleName();
    
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /**
     * The cast truncates, so 1.5dp at density 1.5 (2.25px) becomes 2, and 1dp at density 1.5
     * (1.5px) becomes 1.
     */
    public static int toPixels(int targetUnit, float size) {
        return (int) TypedValue.applyDimension(targetUnit, size, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(float dp) {
        return toPixels(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    public static int spToPx(float sp) {
        return toPixels(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public static void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The bottomMargin argument is treated as scaled pixels and converted to pixels before it
        // is stored.
        params.bottomMargin = toPixels(TypedValue.COMPLEX_UNIT_SP, bottomMargin);
        // requestLayout makes the changed layout params take effect.
        view.requestLayout();
    }

    public static int getStatusBarHeight(Resources resources) {
        int statusBarHeight;
        // Looks up the platform dimen by name. An id of 0 means the resource does not exist, so
        // the height falls back to 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            statusBarHeight = 0;
        }
        return statusBarHeight;
    }

    /**
     * The screen width less one app bar height, at most 320dp.
     */
    public static int getNavigationDrawerWidth(Resources resources) {
        // For example, a 1080px-wide screen at density 3 gives a maxWidth of 960. With a 168px
        // icon area the result is min(912, 960) = 912.
        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, resources.getDisplayMetrics());
        return Math.min(resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.navigation_icon_area_size), maxWidth);
    }

    public static int getActionBarSize(Context context) {
        int size = 0;
        TypedValue tv = new TypedValue();
        // Returns 0 when the theme does not resolve actionBarSize.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            size = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return size;
    }

    public static int getScreenHeight(Context context) {
        Point screenSize = getScreenSize(context);
        return screenSize.y;
    }

    public static int getScreenHeight(View view) {
        return getScreenHeight(view.getContext());
    }
}
