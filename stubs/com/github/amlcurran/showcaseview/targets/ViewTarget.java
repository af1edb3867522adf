/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview): the served 5.x needs the old
 * Android support library, which no registry here serves. Only the members the app calls: a
 * translucent overlay over the activity with the step's text and its end button, pointing at a
 * target view; hide() removes it, and the listener hears when it shows and hides.
 */
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.view.View;

public class ViewTarget {
    private final int viewId;
    private final Activity activity;

    public ViewTarget(int viewId, Activity activity) {
        this.viewId = viewId;
        this.activity = activity;
    }

    public View getView() { return activity.findViewById(viewId); }
}
