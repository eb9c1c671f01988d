/*
 * Extends an EditText with an optional clear button and an optional show/hide-password toggle,
 * both painted directly on the canvas near the right edge. init reads the drawables and flags from
 * the inputAttrs styleable. onDraw paints the icons. onTouchEvent hit-tests finger-up x positions
 * against the same offsets onDraw uses, then clears the text or swaps the transformation method.
 * passwordVisible is shared state: it picks which eye icon is drawn and which transformation the
 * next toggle applies.
 */
package com.velvenia.neets.module.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velvenia.neets.R;
import com.velvenia.neets.util.DimenUtil;

public class InputEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private Drawable visibleDrawable;
    private Drawable hiddenDrawable;
    Paint paint;
    Paint secondaryPaint;
    private boolean clearable;
    //可切换密码可见
    private boolean passwordToggleable = false;
    /**
     * Starts false, so the hidden icon is drawn first; only onTouchEvent flips it, always together
     * with the transformation method.
     */
    private boolean passwordVisible = false;
    private boolean clearAtEnd = false;  //清除按钮在最右侧

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        paint = this.getPaint();
        secondaryPaint = this.getPaint();
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        // Without attrs every flag stays false and every drawable stays null, so nothing extra is
        // drawn or hit-tested.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.inputAttrs);
            visibleDrawable = a.getDrawable(R.styleable.inputAttrs_inputVisibleIcon);
            hiddenDrawable = a.getDrawable(R.styleable.inputAttrs_hiddenIcon);
            clearDrawable = a.getDrawable(R.styleable.inputAttrs_clearIcon);
            if (null != clearDrawable) {
                // Setting bounds to intrinsic size anchors each drawable at the canvas origin; the
                // draw methods then translate the canvas instead of moving the bounds.
                clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
            }
            if (null != visibleDrawable) {
                visibleDrawable.setBounds(0, 0, visibleDrawable.getIntrinsicWidth(), visibleDrawable.getIntrinsicHeight());
            }
            if (null != hiddenDrawable) {
                hiddenDrawable.setBounds(0, 0, hiddenDrawable.getIntrinsicWidth(), hiddenDrawable.getIntrinsicHeight());
            }
            clearable = a.getBoolean(R.styleable.inputAttrs_clearable, false);
            passwordToggleable = a.getBoolean(R.styleable.inputAttrs_passwordToggleable, false);
            clearAtEnd = a.getBoolean(R.styleable.inputAttrs_trailingClear, false);
            // recycle releases the TypedArray, so no attribute may be read from it after this
            // point.
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clear icon is drawn only while the field has text, so an empty field shows no clear
        // button.
        if (clearable && getText().toString().length() > 0) {
            drawClearIcon(canvas);
        }
        if (passwordToggleable) {
            if (passwordVisible) {
                drawVisibleIcon(canvas);
            } else {
                drawHiddenIcon(canvas);
            }
        }
    }

    //清除按钮画在最右侧，或留出密码切换按钮的位置
    private void drawClearIcon(Canvas canvas) {
        // save and restore keep this translation from shifting later drawing, such as the eye icon
        // painted next.
        canvas.save();
        if (clearAtEnd) {
            canvas.translate(this.getWidth() - clearDrawable.getIntrinsicWidth(),
                    this.getHeight() / 2 - clearDrawable.getIntrinsicHeight() / 2);
        } else {
            // When not trailing, the clear icon sits left of the toggle slot with a 22dp gap.
            // Example: width 600px, icon 48px, and 22dp converting to 66px gives x = 600 - 96 - 66
            // = 438. Halving both the height and the icon height centers it vertically.
            canvas.translate(this.getWidth() - clearDrawable.getIntrinsicWidth() * 2 - DimenUtil.dip2px(getContext(), 22),
                    this.getHeight() / 2 - clearDrawable.getIntrinsicHeight() / 2);
        }
        if (clearDrawable != null) {
            clearDrawable.draw(canvas);
        }
        canvas.restore();
    }

    private void drawVisibleIcon(Canvas canvas) {
        canvas.save();
        // The eye icon sits flush right and vertically centered, in the slot that the non-trailing
        // clear icon leaves free.
        canvas.translate(this.getWidth() - visibleDrawable.getIntrinsicWidth(),
                this.getHeight() / 2 - visibleDrawable.getIntrinsicHeight() / 2);
        if (visibleDrawable != null) {
            visibleDrawable.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHiddenIcon(Canvas canvas) {
        canvas.save();
        canvas.translate(this.getWidth() - hiddenDrawable.getIntrinsicWidth(),
                this.getHeight() / 2 - hiddenDrawable.getIntrinsicHeight() / 2);
        if (hiddenDrawable != null) {
            hiddenDrawable.draw(canvas);
        }
        canvas.restore();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up is checked, so down and move events still reach the EditText's own
        // handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (clearable) {
                if (clearAtEnd) {
                    // With a trailing clear button, any release to the right of width minus icon
                    // width clears the text; y is not checked.
                    if (event.getX() > this.getWidth() - clearDrawable.getIntrinsicWidth()) {
                        this.setText("");
                        return true;
                    }
                } else {
                    // This hit band matches drawClearIcon's placement. With the numbers above, an
                    // x strictly between 438 and 486 clears the text.
                    if (event.getX() > this.getWidth() - clearDrawable.getIntrinsicWidth() * 2 - DimenUtil.dip2px(getContext(), 22)
                            && event
                            .getX() < this.getWidth() - clearDrawable.getIntrinsicWidth() - DimenUtil.dip2px(getContext(), 22)) {
                        this.setText("");
                        return true;
                    }
                }

            }
            // The clear check runs first, so where both regions overlap (clearAtEnd with a toggle)
            // the clear action takes the tap.
            if (passwordToggleable) {
                // The hit width comes from whichever eye icon is currently shown, and y must lie
                // inside the view.
                if (event.getX() > this.getWidth() - (passwordVisible ? visibleDrawable : hiddenDrawable).getIntrinsicWidth() && event.getY() > 0 && event.getY() <
                        getHeight()) {
                    if (passwordVisible) {
                        // Masks the text again. HideReturnsTransformationMethod, used in the other
                        // branch, shows the characters and hides only line breaks.
                        this.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = false;
                    } else {
                        this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = true;
                    }
                    // Returning true keeps super.onTouchEvent from also handling this finger-up.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
