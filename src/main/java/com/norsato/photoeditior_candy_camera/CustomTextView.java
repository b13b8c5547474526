/*
 * Shows a bitmap under a transformation matrix and lets the user move, rotate, scale and mirror it
 * by touch, with a white border and four corner handles drawn in edit mode. setBitmap must be
 * called first: it resets the matrix, derives the scale limits and handle sizes, and places the
 * image. Until then onDraw draws nothing. onDraw maps the bitmap's corners through the matrix and
 * stores each handle's screen rectangle. onTouchEvent hit-tests those stored rectangles on touch
 * down to pick a mode, then changes the shared matrix on each move by dragging, by corner
 * rotate-and-scale or by two-finger pinch, redraws, and reports to the OperationListener.
 */
package com.norsato.photoeditior_candy_camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class CustomTextView extends AppCompatTextView {

    private Paint borderPaint;
    private Bitmap deleteIcon;
    private Bitmap topIcon;
    private Bitmap flipIcon;
    private Bitmap resizeIcon;
    private DisplayMetrics displayMetrics;
    private Rect deleteRect;
    private Rect resizeRect;
    private Rect flipRect;
    private Rect topRect;
    private Bitmap bitmap;
    private int deleteWidth, deleteHeight;
    private int resizeWidth, resizeHeight;
    private int flipWidth, flipHeight;
    private int topWidth, topHeight;
    /**
     * Half the unscaled bitmap diagonal; the finger's distance from the centre divided by this
     * gives the current scale during corner resizing.
     */
    private double halfDiagonal;
    /**
     * Pivot for rotation and scaling; it becomes the bitmap centre on a resize-handle touch down
     * or a second finger down.
     */
    private PointF center = new PointF();
    private float lastX, lastY;
    /**
     * Angle of the resize finger, seen from the mapped top-left corner, at the previous event.
     */
    private float lastAngle;
    /**
     * Finger-to-centre distance at the last accepted resize step; each move scales by the current
     * distance over this one.
     */
    private float startDistance;
    /**
     * Minimum spread in pixels between two fingers for a pinch to start or to change the scale.
     */
    private final float touchSlop = 20;
    private float startPinchDistance;
    private boolean isPinching = false;

    private int screenWidth, screenHeight;
    private boolean isDragging;
    private boolean isScaling;
    /**
     * Share of the relative pinch change applied on each move event.
     */
    private final float pinchSensitivity = 0.09f;
    private OperationListener listener;
    private Matrix matrix = new Matrix();
    private boolean inEdit = true;
    /**
     * Defaults only; loadIconsAndScale replaces both from the screen width.
     */
    private float minScale = 0.5f;
    private float maxScale = 1.2f;
    /**
     * Unscaled bitmap width, the reference length for the pinch limits.
     */
    private float originalWidth = 0;
    /**
     * Toggled on each mirror, so it is true after an odd number of flips.
     */
    private boolean isFlipped = false;

    public CustomTextView(Context context) {
        super(context);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the handle rectangles and the 5-pixel white border stroke, and caches the display
     * size used for the scale limits and the first placement.
     */
    private void init() {
        deleteRect = new Rect();
        resizeRect = new Rect();
        flipRect = new Rect();
        topRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);

        displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Maps the top-left (0,0) and bottom-right (width,height) corners through the matrix, where
     * values 0–2 give x and 3–5 give y. The midpoint of that diagonal is the rectangle's centre at
     * any rotation, scale or mirror. Needs a non-null bitmap.
     */
    private void centerOfBitmap(PointF center) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        float x1 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
        float y1 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
        center.set((x0 + x1) / 2, (y0 + y1) / 2);
    }

    /**
     * Corners are listed top-left, top-right, bottom-right, bottom-left so that neighbours share
     * an edge, as isPointInQuad expects. With no bitmap or a zero side, the other three corners
     * stay at (0,0).
     */
    private boolean isInsideBitmap(MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0, x2 = 0, y2 = 0, x3 = 0, y3 = 0;
        x0 = values[0] * 0 + values[1] * 0 + values[2];
        y0 = values[3] * 0 + values[4] * 0 + values[5];
        if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            x1 = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
            y1 = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];
            x3 = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
            y3 = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];
            x2 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
            y2 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];
        }

        float[] x = {x0, x1, x2, x3};
        float[] y = {y0, y1, y2, y3};
        return isPointInQuad(x, y, event.getX(0), event.getY(0));
    }

    /**
     * Edges count as inside. The rect holds whatever onDraw last stored; before the first draw it
     * is the zero rectangle from init.
     */
    private boolean isInsideRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    // The point is inside when the four triangles it forms with the edges add up to the quad's area.
    private boolean isPointInQuad(float[] x, float[] y, float x0, float y0) {
        double a = Math.hypot(x[0] - x[1], y[0] - y[1]);
        double b = Math.hypot(x[1] - x[2], y[1] - y[2]);
        double c = Math.hypot(x[3] - x[2], y[3] - y[2]);
        double d = Math.hypot(x[0] - x[3], y[0] - y[3]);
        double e = Math.hypot(x0 - x[0], y0 - y[0]);
        double f = Math.hypot(x0 - x[1], y0 - y[1]);
        double g = Math.hypot(x0 - x[2], y0 - y[2]);
        double h = Math.hypot(x0 - x[3], y0 - y[3]);
        // Each t is a semi-perimeter and each s a triangle area by Heron's formula. Example: for a
        // 10 by 10 square with the point at its centre, each triangle has area 25, and the four
        // sum to 100.
        double t1 = (a + e + f) / 2;
        double t2 = (b + f + g) / 2;
        double t3 = (c + g + h) / 2;
        double t4 = (d + h + e) / 2;
        double s1 = Math.sqrt((t1 - a) * t1 * (t1 - e) * (t1 - f));
        double s2 = Math.sqrt((t2 - b) * t2 * (t2 - f) * (t2 - g));
        double s3 = Math.sqrt((t3 - c) * t3 * (t3 - g) * (t3 - h));
        double s4 = Math.sqrt((t4 - d) * t4 * (t4 - h) * (t4 - e));
        // The quad's area is taken as a times b. That holds because the matrix is only translated,
        // rotated, scaled uniformly and mirrored, so the rectangle stays a rectangle. The allowed
        // error is half a square pixel.
        double s = a * b;
        return Math.abs(s - (s1 + s2 + s3 + s4)) < 0.5;
    }

    private void computeHalfDiagonal() {
        // Example: a 400 by 300 bitmap has diagonal 500, so halfDiagonal is 250.
        halfDiagonal = Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2;
    }

    private boolean isInsideResizeRect(MotionEvent event) {
        // Widens the resize handle by 20 pixels on each side, making the small corner icon easier
        // to grab.
        int left = resizeRect.left - 20;
        int top = resizeRect.top - 20;
        int right = resizeRect.right + 20;
        int bottom = resizeRect.bottom + 20;
        return event.getX(0) >= left && event.getX(0) <= right && event.getY(0) >= top && event.getY(0) <= bottom;
    }

    private void loadIconsAndScale() {
        // Limits follow the longer side. The smallest scale shrinks it to an eighth of the screen
        // width and the largest stretches it to the full width. Example: a 1080-pixel screen and a
        // 400 by 300 bitmap give minScale 135/400 = 0.3375 and maxScale 1080/400 = 2.7. A side
        // already under an eighth gives minScale 1, and one wider than the screen gives maxScale
        // 1.
        if ((bitmap.getWidth() >= bitmap.getHeight())) {

            if (!(bitmap.getWidth() < (screenWidth / 8))) {
                minScale = (screenWidth / 8) * 1f / bitmap.getWidth();
            } else {
                minScale = 1;
            }
            if (!(bitmap.getWidth() > screenWidth)) {
                maxScale = (screenWidth) * 1f / bitmap.getWidth();
            } else {
                maxScale = 1;
            }
        } else {

            // Taller bitmaps use the height, still measured against the screen width.
            if (!(bitmap.getHeight() < (screenWidth / 8))) {
                minScale = (screenWidth / 8) * 1f / bitmap.getHeight();
            } else {
                minScale = 1;
            }
            if (!(bitmap.getHeight() > screenWidth)) {
                maxScale = (screenWidth) * 1f / bitmap.getHeight();
            } else {
                maxScale = 1;
            }
        }
        // The icons are decoded again on each setBitmap call; the handles are drawn at 30% of the
        // decoded size.
        topIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_top_enable);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_delete);
        flipIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_flip);
        resizeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_resize);

        deleteWidth = (int) (0.3f * deleteIcon.getWidth());
        deleteHeight = (int) (0.3f * deleteIcon.getHeight());
        resizeWidth = (int) (0.3f * resizeIcon.getWidth());
        resizeHeight = (int) (0.3f * resizeIcon.getHeight());
        flipWidth = (int) (0.3f * flipIcon.getWidth());
        flipHeight = (int) (0.3f * flipIcon.getHeight());
        topWidth = (int) (0.3f * topIcon.getWidth());
        topHeight = (int) (0.3f * topIcon.getHeight());
    }

    /**
     * Midpoint of the mapped top-left corner and the finger. On the bottom-right resize handle,
     * that midpoint is the bitmap's centre.
     */
    private void updateCenter(MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        center.set((x0 + event.getX(0)) / 2, (y0 + event.getY(0)) / 2);
    }

    /**
     * Angle in degrees of the first finger, seen from the mapped top-left corner (the matrix
     * translation), with y pointing down.
     */
    private float angleFromCenter(MotionEvent event) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - y0, event.getX(0) - x0));
    }

    /**
     * Uses the stored center, so the result depends on the last updateCenter or centerOfBitmap
     * call.
     */
    private float distanceFromCenter(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - center.x, event.getY(0) - center.y);
    }

    private float pinchDistance(MotionEvent event) {
        // Returns 0 unless exactly two pointers are down, so a third finger reads as no pinch.
        if (event.getPointerCount() == 2) {
            return (float) Math.sqrt((event.getX(0) - event.getX(1)) * (event.getX(0) - event.getX(1)) + (event.getY(0) - event.getY(1)) * (event.getY(0) - event.getY(1)));
        } else {
            return 0;
        }
    }

    /**
     * super.onDraw is not called, so the TextView's own text is not drawn; only the bitmap, plus
     * its border and handles in edit mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {


        if (null == bitmap)
            return;
        float[] values = new float[9];
        matrix.getValues(values);
        // (x0,y0) is the top-left, (x1,y1) the top-right, (x2,y2) the bottom-right and (x3,y3) the
        // bottom-left corner of the bitmap, in view coordinates.
        float x0 = values[0] * 0 + values[1] * 0 + values[2];
        float y0 = values[3] * 0 + values[4] * 0 + values[5];
        float x1 = values[0] * bitmap.getWidth() + values[1] * 0 + values[2];
        float y1 = values[3] * bitmap.getWidth() + values[4] * 0 + values[5];
        float x3 = values[0] * 0 + values[1] * bitmap.getHeight() + values[2];
        float y3 = values[3] * 0 + values[4] * bitmap.getHeight() + values[5];
        float x2 = values[0] * bitmap.getWidth() + values[1] * bitmap.getHeight() + values[2];
        float y2 = values[3] * bitmap.getWidth() + values[4] * bitmap.getHeight() + values[5];

        canvas.save();
        canvas.drawBitmap(bitmap, matrix, null);
        // The handle rectangles are rebuilt on every draw, centred on their corners: delete
        // top-right, resize bottom-right, bring-to-front top-left, mirror bottom-left. They are
        // updated even when inEdit is false, and onTouchEvent tests these stored values.
        deleteRect.left = (int) (x1 - deleteWidth / 2);
        deleteRect.right = (int) (x1 + deleteWidth / 2);
        deleteRect.top = (int) (y1 - deleteHeight / 2);
        deleteRect.bottom = (int) (y1 + deleteHeight / 2);
        resizeRect.left = (int) (x2 - resizeWidth / 2);
        resizeRect.right = (int) (x2 + resizeWidth / 2);
        resizeRect.top = (int) (y2 - resizeHeight / 2);
        resizeRect.bottom = (int) (y2 + resizeHeight / 2);

        topRect.left = (int) (x0 - flipWidth / 2);
        topRect.right = (int) (x0 + flipWidth / 2);
        topRect.top = (int) (y0 - flipHeight / 2);
        topRect.bottom = (int) (y0 + flipHeight / 2);

        flipRect.left = (int) (x3 - topWidth / 2);
        flipRect.right = (int) (x3 + topWidth / 2);
        flipRect.top = (int) (y3 - topHeight / 2);
        flipRect.bottom = (int) (y3 + topHeight / 2);

        if (inEdit) {
            canvas.drawLine(x0, y0, x1, y1, borderPaint);
            canvas.drawLine(x1, y1, x2, y2, borderPaint);
            canvas.drawLine(x3, y3, x2, y2, borderPaint);
            canvas.drawLine(x3, y3, x0, y0, borderPaint);
            canvas.drawBitmap(deleteIcon, null, deleteRect, null);
            canvas.drawBitmap(resizeIcon, null, resizeRect, null);
            canvas.drawBitmap(flipIcon, null, flipRect, null);
            canvas.drawBitmap(topIcon, null, topRect, null);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN: {
                // Fixed test order: where handles overlap, delete wins, then resize, mirror,
                // bring-to-front, and last the bitmap body.
                if (isInsideRect(event, deleteRect)) {
                    if (listener != null)
                        listener.onDelete(this);

                } else if (isInsideResizeRect(event)) {
                    isScaling = true;
                    // The angle is read from the current matrix before the centre moves. With the
                    // finger at the bottom-right corner, updateCenter puts the centre at the
                    // bitmap's middle.
                    lastAngle = angleFromCenter(event);
                    updateCenter(event);
                    startDistance = distanceFromCenter(event);
                } else if (isInsideRect(event, flipRect)) {

                    PointF originPoint= new PointF();
                    centerOfBitmap(originPoint);
                    // Mirrors horizontally about the current bitmap centre, so the image flips in
                    // place; the handle rectangles follow on the next draw.
                    matrix.postScale(-1,1,originPoint.x,originPoint.y);
                    isFlipped=!isFlipped;
                    invalidate();
                }  else if (isInsideRect(event, topRect)) {
                    bringToFront();
                    if (listener != null)
                        listener.onBringToFront(this);
                } else if (isInsideBitmap(event)) {
                    isDragging = true;
                    lastX = event.getX(0);
                    lastY = event.getY(0);
                } else {
                    handled = false;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger ends any drag or corner resize. A pinch starts only if the
                // fingers are more than 20 pixels apart, and it scales about the bitmap centre.
                if (pinchDistance(event) > touchSlop) {
                    startPinchDistance = pinchDistance(event);
                    isPinching = true;
                    centerOfBitmap(center);
                } else {
                    isPinching = false;
                }
                isDragging = false;
                isScaling = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float scale = 1;
                if (isPinching) {

                    float pinchDistance = pinchDistance(event);
                    if (pinchDistance == 0 || pinchDistance < touchSlop) {
                        scale = 1;
                    } else {
                        // Example: a start spread of 200 and a current spread of 300 give 1 + 0.5
                        // × 0.09 = 1.045. startPinchDistance keeps its start value, so each
                        // further move at that spread scales by 1.045 again.
                        scale = 1 + ((pinchDistance / startPinchDistance) - 1) * pinchSensitivity;


                    }

                    // The distance between the bottom-left and bottom-right handles, over the
                    // original width, stands for the current scale. It equals the drawn width at
                    // any rotation.
                    if (((float) (Math.hypot(flipRect.left - resizeRect.left, flipRect.top - resizeRect.top) * scale) / originalWidth <= minScale) && (scale < 1)) {
                        // A step that would pass a limit is dropped by using scale 1; steps back
                        // toward the allowed range still apply.
                        scale = 1;

                    } else if (((float) (Math.hypot(flipRect.left - resizeRect.left, flipRect.top - resizeRect.top) * scale) / originalWidth >= maxScale) && (scale > 1)) {
                        scale = 1;

                    } else {
                        // Only startDistance is refreshed here; startPinchDistance keeps its start
                        // value.
                        startDistance = distanceFromCenter(event);
                    }
                } else if (isScaling) {

                    // The angle is measured from the top-left corner, which lies opposite the
                    // resize corner on a circle around the centre. An angle seen from a point on
                    // that circle is half the angle at its centre, so doubling it turns the image
                    // with the finger.
                    matrix.postRotate(2 * (angleFromCenter(event) - lastAngle), center.x, center.y);
                    lastAngle = angleFromCenter(event);
                    scale = distanceFromCenter(event) / startDistance;
                    // distance over halfDiagonal is the current scale, because the resize corner
                    // is half a scaled diagonal from the centre. Example: halfDiagonal 250 with
                    // the finger 100 pixels away gives 0.4, so with minScale 0.5 a shrinking step
                    // is dropped. If the finger has left the widened handle, resizing stops until
                    // the next touch down.
                    if ((distanceFromCenter(event) / halfDiagonal <= minScale) && (scale < 1)) {
                        scale = 1;
                        if(!isInsideResizeRect(event)){
                            isScaling = false;
                        }

                    } else if ((distanceFromCenter(event) / halfDiagonal >= maxScale) && (scale > 1)) {
                        scale = 1;
                        if(!isInsideResizeRect(event)){
                            isScaling = false;
                        }

                    } else {
                        startDistance = distanceFromCenter(event);
                    }

                } else {
                    if (isDragging) {
                        float currentX = event.getX(0);
                        float currentY = event.getY(0);
                        // Moves the matrix by the first finger's change since the previous event;
                        // the break below skips the shared scaling step.
                        matrix.postTranslate(currentX - lastX, currentY - lastY);
                        lastX = currentX;
                        lastY = currentY;
                        invalidate();
                    }
                    break;
                }
                // Pinch and resize both end here, scaling about center after any rotation.
                matrix.postScale(scale, scale, center.x, center.y);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears every mode, so the next gesture picks its mode
                // again on touch down.
                isScaling = false;
                isDragging = false;
                isPinching = false;
                break;
        }
        if (handled && listener != null)
            listener.onUpdate(this);

        return handled;
    }

    public void setBitmap(Bitmap bitmap) {
        // Needs a non-null bitmap. Resetting the matrix drops earlier moves, rotations and
        // mirrors.
        matrix.reset();
        this.bitmap = bitmap;
        computeHalfDiagonal();
        loadIconsAndScale();

        int w = this.bitmap.getWidth();
        originalWidth = w;
        int h = this.bitmap.getHeight();

        // Scales by 1.5 about the screen centre, then translates by the screen centre minus half
        // the unscaled size, so the translation is not scaled. Example: with a 1080-wide screen
        // and a 400-wide bitmap, the left edge lands at x = 70 and the right edge at 670.
        matrix.postScale(1.5f, 1.5f, (screenWidth) / 2, (screenHeight) / 2);

        matrix.postTranslate((screenWidth) / 2 - w / 2, (screenHeight) / 2 - h / 2);
        invalidate();
    }

    public void setImageResource(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setBitmap(bitmap);
    }

    /**
     * Shows or hides the border and handle icons; touch handling does not read inEdit.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * onDelete fires on a touch down on the delete handle, and the view does not remove itself.
     * onBringToFront fires after reordering. onUpdate fires after every handled touch event.
     */
    public interface OperationListener {
        void onDelete(CustomTextView view);
        void onUpdate(CustomTextView view);
        void onBringToFront(CustomTextView view);
    }


}
