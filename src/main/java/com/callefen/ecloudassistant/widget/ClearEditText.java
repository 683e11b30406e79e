package com.callefen.ecloudassistant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.callefen.ecloudassistant.R;

/**
 * @Package com.callefen.view
 * 描述：输入框中的删除区域
 */

public class ClearEditText extends AppCompatEditText implements
        TextWatcher ,   View.OnFocusChangeListener , View.OnTouchListener {
    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 焦点监听接口
     */
    private OnFocusChangeListener focusChangeListener;
    /**
     * 触摸监听接口
     */
    private OnTouchListener touchListener;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        //使用默认的删除图标
        clearIcon = ContextCompat.getDrawable(context, R.mipmap.close);
        // Wrapped so the icon can be tinted on its own without changing other users of the same
        // drawable.
        clearIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(clearIcon);
        // Height is used for both sides, so the bounds are square even if the icon is not.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());

        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置触摸的监听
        super.setOnTouchListener(this);
        //设置焦点改变的监听
        super.setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);

    }

    /**
     * Stores instead of registering, so outside code cannot replace the clear-icon handling.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Called when the focus state of a view has changed.
     *
     * @param v        The view whose state has changed.
     * @param hasFocus The new focus state of v.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On focus the icon shows only if there is text; without focus it is always hidden.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int startX = (( int ) event.getX());
        // The hit area is the strip of icon width inside the right padding, measured in the view's
        // own coordinates.
        boolean isInnerWidth = (startX > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()));
        //触摸的区域在那个内部
        if (clearIcon.isVisible() && isInnerWidth) {
            // Every touch in the icon area is consumed, but the text is cleared only on ACTION_UP,
            // once per tap.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        }
        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }
        return false;
    }


    /**
     * Called when the text is changing.
     *
     * 在其中，s为改变前的字符串内容，start为开始改变的位置，count为改变的字符数,after为改变后的字符数
     * @param s     The text about to be replaced in the TextView.
     * @param start The start position of the replaced text.
     * @param count The length of the replaced text.
     * @param after The length of the replacement text.
     */

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Called when the text is changing.
     * <p/>
     * * 在其中，s表示更改之后的字符串内容，
     *      * start为开始改变的位置，before为就字符串被替换的字符数,count为新字符串替换的字符数。
     * @param s      The text that reflects the change.
     * @param start  The start position of the changed text.
     * @param before
     * @param count  The length of the inserted text.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set while unfocused, for example from code, does not reveal the icon.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * Because we don't use the method
     *
     * @param s The content of the editable text.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    private void setClearIconVisible(boolean visible) {
        clearIcon.setVisible(visible,false);
        // Keeps the left, top and bottom drawables and replaces only the right one.
        Drawable[] compoundDrawables = getCompoundDrawables();
        Drawable rightIcon = visible ? clearIcon : null;
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], rightIcon, compoundDrawables[3]);
    }
}
