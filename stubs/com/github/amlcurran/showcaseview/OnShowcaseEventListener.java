/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview): the served 5.x needs the old
 * Android support library, which no registry here serves. Only the members the app calls: a
 * translucent overlay over the activity with the step's text and its end button, pointing at a
 * target view; hide() removes it, and the listener hears when it shows and hides.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public interface OnShowcaseEventListener {
    void onShowcaseViewHide(ShowcaseView showcaseView);

    void onShowcaseViewDidHide(ShowcaseView showcaseView);

    void onShowcaseViewShow(ShowcaseView showcaseView);

    void onShowcaseViewTouchBlocked(MotionEvent motionEvent);
}
