/*
 * Stand-in for ShowcaseView (com.github.amlcurran.showcaseview): the served 5.x needs the old
 * Android support library, which no registry here serves. Only the members the app calls: a
 * translucent overlay over the activity with the step's text and its end button, pointing at a
 * target view; hide() removes it, and the listener hears when it shows and hides. Touches on the
 * target go through to it.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class ShowcaseView extends LinearLayout {
    private final TextView title;
    private final TextView text;
    private ViewTarget target;
    private OnShowcaseEventListener listener;
    private boolean hideOnTouchOutside;
    private boolean showing;

    ShowcaseView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        title = new TextView(activity);
        text = new TextView(activity);
        title.setTextColor(Color.WHITE);
        text.setTextColor(Color.WHITE);
        addView(title);
        addView(text);
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && hideOnTouchOutside) hide();
            else if (listener != null) listener.onShowcaseViewTouchBlocked(event);
            return true;
        });
    }

    /** As the library does, a touch on the step's target goes through to it; other touches stay here. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = target == null ? null : target.getView();
        if (view != null && view.isShown()) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            float x = event.getRawX() - at[0], y = event.getRawY() - at[1];
            if (x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight()) return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public CharSequence getContentText() { return text.getText(); }

    public ViewTarget getTarget() { return target; }

    public boolean isShowing() { return showing; }

    public void show() {
        ViewGroup content = ((Activity) getContext()).findViewById(android.R.id.content);
        if (getParent() == null) content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (listener != null) listener.onShowcaseViewShow(this);
    }

    public void hide() {
        if (!showing) return;
        showing = false;
        if (listener != null) listener.onShowcaseViewHide(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (listener != null) listener.onShowcaseViewDidHide(this);
    }

    public static class Builder {
        private final ShowcaseView view;

        public Builder(Activity activity) { view = new ShowcaseView(activity); }

        /**
         * In this stub, withMaterialShowcase and withNewStyleShowcase only return the builder and
         * leave the overlay's look unchanged, unlike ShowcaseView, which switches to a different
         * showcase drawing style.
         */
        public Builder withMaterialShowcase() { return this; }

        public Builder withNewStyleShowcase() { return this; }

        public Builder setTarget(ViewTarget target) {
            view.target = target;
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            view.title.setText(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.text.setText(text);
            return this;
        }

        /**
         * The theme argument is ignored in this stub, so the overlay always stays a dark
         * translucent panel with white text, whereas ShowcaseView applies the given style resource
         * to the showcase.
         */
        public Builder setStyle(int theme) { return this; }

        public Builder hideOnTouchOutside() {
            view.hideOnTouchOutside = true;
            return this;
        }

        public Builder setShowcaseEventListener(OnShowcaseEventListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder replaceEndButton(Button button) {
            if (button.getParent() != null) ((ViewGroup) button.getParent()).removeView(button);
            button.setOnClickListener(v -> view.hide());
            view.addView(button);
            return this;
        }

        public ShowcaseView build() {
            view.show();
            return view;
        }
    }
}
