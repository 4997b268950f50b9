/*
 * Touch listener that drags a view with one finger and pinch-scales it with two, by changing its
 * translation and scale. It keeps the last anchor point and the span and scale at the start of a
 * pinch between events, so one instance must serve only one view.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger and scales it with a two-finger pinch. */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * downX and downY are in the view's own coordinates; startSpan and startScale hold the pinch's
     * starting span and scale.
     */
    private float downX, downY, startSpan, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpan = span(view, event);
                // Scale is kept uniform, so the X scale stands for both.
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(kept);
                downY = event.getY(kept);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // A zero starting span, with both fingers on one point, would divide by zero,
                    // so scaling is skipped.
                    if (startSpan > 0) {
                        // Scales in proportion to how far the fingers spread. For example,
                        // startScale 1.0 with the span going from 200 to 300 gives 1.5.
                        float scale = startScale * span(view, event) / startSpan;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Touch points are in the view's own, scaled coordinates.
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * view.getScaleX());
                    // The anchor is not updated, because the view moves with the finger; in view
                    // coordinates the finger stays near the anchor, and the leftover difference is
                    // the new movement.
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

    /** Distance between the first two fingers on screen. */
    private static float span(View view, MotionEvent event) {
        // Touch coordinates are view-local, so multiplying by the scale turns the distance into
        // screen pixels, and the pinch ratio is not skewed by the current scale.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
