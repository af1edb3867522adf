/*
 * Stand-in for com.loopeer.lib:shadow, which no registry here serves: a container that would draw a
 * shadow round its content; here it is a plain frame.
 */
package com.loopeer.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowView extends FrameLayout {
    public ShadowView(Context context, AttributeSet attrs) { super(context, attrs); }
}
