/*
 * Carries the navigation page kind and a fragment title, both as public mutable fields.
 */
package com.weldero.hightail.android.spaces.events;

public class FragmentResumedEvent {

    public NavigationEvent.NavigationPage pageType;
    public String fragmentTitle;

    public FragmentResumedEvent(NavigationEvent.NavigationPage pageType, String fragmentTitle) {
        this.pageType = pageType;
        this.fragmentTitle = fragmentTitle;
    }
}
