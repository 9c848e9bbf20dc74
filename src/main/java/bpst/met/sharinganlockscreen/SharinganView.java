/*
 * Draws an animated moon: a fixed moon and center image, with three ring bitmaps rotated around
 * the view's middle, each at its own speed. A Handler loop, rotationTask, advances the three
 * angles every 50 ms and invalidates, and onDraw paints whatever angles are current. A touch down
 * swaps that loop for toZero, which drives every ring back to its start angle and then finishes
 * the hosting Activity. Lifting the finger first restores the default speeds and the normal loop.
 */
package bpst.met.sharinganlockscreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SharinganView extends View {
    Bitmap center;
    Bitmap circle1;
    Bitmap circle2;
    Bitmap circle3;
    float endX;
    float endY;
    Bitmap moon;
    float startX;
    float startY;
    /**
     * Current rotation of each ring in degrees, changed only by rotationTask, toZero and
     * onTouchEvent.
     */
    float angle1 = 0.0f;
    float angle2 = 0.0f;
    float angle3 = 0.0f;
    int moonSize = 300;
    /**
     * Degrees added per tick. circle2 turns the other way because its speed is negative, and
     * onTouchEvent overwrites all three during the return animation.
     */
    float speed1 = 4.0f;
    float speed2 = -2.0f;
    float speed3 = 1.0f;
    /**
     * Field initializers run in order, so these copy the starting speeds 4, -2 and 1, which
     * ACTION_UP restores.
     */
    float defSpeed1 = this.speed1;
    float defSpeed2 = this.speed2;
    float defSpeed3 = this.speed3;
    boolean onToch = false;
    Handler handler = new Handler();
    Context context;
    Runnable rotationTask = new Runnable() {
        @Override
        public void run() {
            // A ring resets to 0 when its next step would reach 360: with speed 4, angle 356
            // resets to 0 and then becomes 4.
            if (SharinganView.this.angle1 + SharinganView.this.speed1 >= 360.0f) {
                SharinganView.this.angle1 = 0.0f;
            }
            if (SharinganView.this.angle3 + SharinganView.this.speed3 >= 360.0f) {
                SharinganView.this.angle3 = 0.0f;
            }
            if (SharinganView.this.angle2 - SharinganView.this.speed2 <= -360.0f) {
                SharinganView.this.angle2 = 0.0f;
            }
            SharinganView.this.angle1 += SharinganView.this.speed1;
            SharinganView.this.angle2 += SharinganView.this.speed2;
            SharinganView.this.angle3 += SharinganView.this.speed3;
            // Re-posts itself, so the loop keeps running until a touch or a detach removes the
            // callback.
            SharinganView.this.handler.postDelayed(this, 50L);
            SharinganView.this.invalidate();
        }
    };
    // Turns the circles back to their start position, then closes the activity.
    Runnable toZero = new Runnable() {
        @Override
        public void run() {
            // Each ring steps toward its target and is clamped to it once it gets there or goes
            // past, so the exact-value check below can match.
            if (SharinganView.this.angle1 < 360.0f) {
                SharinganView.this.angle1 += SharinganView.this.speed1;
            } else {
                SharinganView.this.angle1 = 360.0f;
            }
            if (SharinganView.this.angle2 < 0.0f) {
                SharinganView.this.angle2 += SharinganView.this.speed2;
            } else {
                SharinganView.this.angle2 = 0.0f;
            }
            if (SharinganView.this.angle3 < 360.0f) {
                SharinganView.this.angle3 += SharinganView.this.speed3;
            } else {
                SharinganView.this.angle3 = 360.0f;
            }
            // The Activity closes only when all three rings sit exactly on their targets, and the
            // view's Context must be an Activity for this cast.
            if (SharinganView.this.angle1 == 360.0f && SharinganView.this.angle2 == 0.0f && SharinganView.this.angle3 == 360.0f) {
                ((Activity) SharinganView.this.context).finish();
                return;
            }
            // The 10 ms delay makes the return about five times quicker than the 50 ms spin.
            SharinganView.this.handler.postDelayed(this, 10L);
            SharinganView.this.invalidate();
        }
    };

    public SharinganView(Context context) {
        super(context);
        this.context = context;
        init();
        // Spinning starts as soon as the view is built, before it is attached or measured.
        this.handler.post(this.rotationTask);
    }

    public SharinganView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        this.handler.post(this.rotationTask);
    }

    public SharinganView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
        this.handler.post(this.rotationTask);
    }

    /**
     * Scales each drawable from moonSize: at 300 the rings are 280, 210 and 150 px square and the
     * moon is 300, while center is always 100. A moonSize of 150 or less would give circle3 a
     * non-positive size, which createScaledBitmap rejects.
     */
    void init() {
        this.circle1 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.circle1);
        this.circle1 = Bitmap.createScaledBitmap(this.circle1, this.moonSize - 20, this.moonSize - 20, true);
        this.circle2 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.circle2);
        this.circle2 = Bitmap.createScaledBitmap(this.circle2, this.moonSize - 90, this.moonSize - 90, true);
        this.circle3 = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.circle3);
        this.circle3 = Bitmap.createScaledBitmap(this.circle3, this.moonSize - 150, this.moonSize - 150, true);
        this.moon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.moon);
        this.moon = Bitmap.createScaledBitmap(this.moon, this.moonSize, this.moonSize, true);
        this.center = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.center);
        this.center = Bitmap.createScaledBitmap(this.center, 100, 100, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moon and center stay unrotated and are centered by subtracting half of each bitmap's
        // size from the canvas middle.
        canvas.drawBitmap(this.moon, (canvas.getWidth() / 2) - (this.moon.getWidth() / 2), (canvas.getHeight() / 2) - (this.moon.getHeight() / 2), new Paint());
        canvas.drawBitmap(this.center, (canvas.getWidth() / 2) - (this.center.getWidth() / 2), (canvas.getHeight() / 2) - (this.center.getHeight() / 2), new Paint());
        // save and restore keep each ring's rotation about the canvas center from carrying over to
        // the next ring.
        canvas.save();
        canvas.rotate(this.angle1, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawBitmap(this.circle1, (canvas.getWidth() / 2) - (this.circle1.getWidth() / 2), (canvas.getHeight() / 2) - (this.circle1.getHeight() / 2), new Paint());
        canvas.restore();
        canvas.save();
        canvas.rotate(this.angle2, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawBitmap(this.circle2, (canvas.getWidth() / 2) - (this.circle2.getWidth() / 2), (canvas.getHeight() / 2) - (this.circle2.getHeight() / 2), new Paint());
        canvas.restore();
        canvas.save();
        canvas.rotate(this.angle3, canvas.getWidth() / 2, canvas.getHeight() / 2);
        canvas.drawBitmap(this.circle3, (canvas.getWidth() / 2) - (this.circle3.getWidth() / 2), (canvas.getHeight() / 2) - (this.circle3.getHeight() / 2), new Paint());
        canvas.restore();
    }

    /**
     * Returns a new bitmap of the same size, turned by angle degrees about its center, with
     * filtering on.
     */
    public static Bitmap RotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle, source.getWidth() / 2, source.getHeight() / 2);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The spin loop stops first so that two loops never move the angles at once.
            this.handler.removeCallbacks(this.rotationTask);
            this.onToch = true;
            // Each speed is set so that ten steps reach the target: angle1 100 gives speed1 26,
            // and angle2 -40 gives speed2 4, rising toward 0.
            this.speed1 = (360.0f - this.angle1) / 10.0f;
            this.speed2 = ((0.0f + this.angle2) / 10.0f) * (-1.0f);
            this.speed3 = (360.0f - this.angle3) / 10.0f;
            this.handler.post(this.toZero);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Letting go before toZero ends restores the default speeds and resumes spinning from
            // the current angles.
            this.speed1 = this.defSpeed1;
            this.speed2 = this.defSpeed2;
            this.speed3 = this.defSpeed3;
            this.handler.removeCallbacks(this.toZero);
            this.handler.post(this.rotationTask);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both loops are removed so that no task keeps posting, or finishes the Activity, after
        // the view leaves the window.
        this.handler.removeCallbacks(this.rotationTask);
        this.handler.removeCallbacks(this.toZero);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Ring sizes follow the new width, and all bitmaps are decoded again on every size change.
        this.moonSize = w;
        init();
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
