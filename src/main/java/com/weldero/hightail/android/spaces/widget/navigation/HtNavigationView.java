/*
 * Drawer container that moves the content declared inside it in layout XML into the content frame
 * of an inner drawer. The four public view fields are assigned from outside, by HtNavigationView_
 * after it inflates its layout, and setupContentView must run only after that. Opening, closing
 * and back handling all act on the inner drawerLayout and navigationView, not on this view's own
 * drawer.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

public class HtNavigationView extends DrawerLayout implements IOnBackable{
    private static final String LOG_TAG = "HtNavigationView";

    /**
     * This inner drawer is the one that actually opens and closes. It stays null until the fields
     * are assigned after inflation.
     */
    public DrawerLayout drawerLayout;

    public FrameLayout contentFrame;

    public NavigationView navigationView;

    public ViewGroup navigationViewContent;

    public HtNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupContentView(){
        // move the content declared in the layout into the drawer's content frame
        View contentView = getChildAt(0);
        if(!(contentView instanceof DrawerLayout)){
            // The view must be removed before it is added, because a View can have only one parent
            // and addView would throw IllegalStateException otherwise.
            removeView(contentView);
            contentFrame.addView(contentView);
        } else {
            Log.e(LOG_TAG,"No content view set. Note nested DrawerLayout's are not supported.");
        }

        //set the width of the drawer
        try {
            // Any exception while sizing is swallowed, which leaves the drawer content at whatever
            // width its layout gives it.
            int width = DisplayUtil.getNavigationDrawerWidth(getResources());
            ViewUtil.setWidth(navigationViewContent, width);
        } catch (Exception e){
        }
    }

	@Override
	public boolean handleBack() {
		// Returning true tells the caller the back press was consumed by closing the drawer.
		// Returning false lets the caller handle it.
		if(isDrawerOpen()) {
			closeDrawer();
			return true;
		} else {
			return false;
		}
	}

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(navigationView);
    }

    public void openDrawer() {
        // START gravity follows layout direction, so the drawer opens from the right in
        // right-to-left locales.
        drawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }
}
