package com.norsato.photoeditior_candy_camera.MultiTouch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo's touch listener: one finger moves the view, two fingers pinch it to scale and twist
 * it to rotate. Points are mapped back through the view's own transform, so moving, scaling or
 * turning the view does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * The last one-finger point, in the same mapped coordinates point() returns.
     */
    private final PointF last = new PointF();
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(point(view, event, 0));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third changes nothing, and the pinch
                // keeps using pointers 0 and 1.
                if (event.getPointerCount() == 2) {
                    startDistance = distance(view, event);
                    startAngle = angle(view, event);
                    startScale = view.getScaleY();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down carries on the move from where it is.
                last.set(point(view, event, event.getActionIndex() == 0 ? 1 : 0));
                // Zero halts pinching until a new second finger starts one; when three fingers
                // drop to two, the pinch ends as well.
                startDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    PointF now = point(view, event, 0);
                    view.setTranslationX(view.getTranslationX() + now.x - last.x);
                    view.setTranslationY(view.getTranslationY() + now.y - last.y);
                    last.set(now);
                } else if (startDistance > 0) {
                    // The scale is measured from the start of the pinch, not from the last move:
                    // fingers going from 100 to 200 px apart at scale 1 give 2.
                    float scale = startScale * distance(view, event) / startDistance;
                    // A flipped photo keeps its negative x scale.
                    view.setScaleX(Math.signum(view.getScaleX()) * scale);
                    view.setScaleY(scale);
                    // Turning the finger pair 90 degrees from where it started adds 90 to the
                    // starting rotation.
                    view.setRotation(startRotation + angle(view, event) - startAngle);
                }
                break;
            default:
                break;
        }
        // True for every event, so the view keeps getting the rest of the gesture after the down.
        return true;
    }

    /**
     * The pointer's position in the parent's coordinates, less the view's fixed left and top.
     */
    private static PointF point(View view, MotionEvent event, int index) {
        float[] p = {event.getX(index), event.getY(index)};
        view.getMatrix().mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /**
     * Uses pointers 0 and 1 only, so the event needs at least two pointers.
     */
    private static float distance(View view, MotionEvent event) {
        PointF a = point(view, event, 0);
        PointF b = point(view, event, 1);
        return (float) Math.hypot(b.x - a.x, b.y - a.y);
    }

    /**
     * atan2 gives -180 to 180, so crossing the back of that range can put the turn 360 off, which
     * draws the same.
     */
    private static float angle(View view, MotionEvent event) {
        PointF a = point(view, event, 0);
        PointF b = point(view, event, 1);
        return (float) Math.toDegrees(Math.atan2(b.y - a.y, b.x - a.x));
    }
}
