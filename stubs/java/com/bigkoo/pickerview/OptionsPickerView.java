/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): one wheel of options, or
 * two where each option of the first has its own list, and the chosen positions go to the listener.
 */
package com.bigkoo.pickerview;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final Builder builder;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.outSideCancelable);
        this.builder = builder;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    @Override
    void addWheels(LinearLayout wheels) {
        wheel1 = wheel(wheels, options1, builder.cyclic1);
        if (options2 != null && !options2.isEmpty()) {
            wheel2 = wheel(wheels, options2.get(0), builder.cyclic2);
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setItems(wheel2, options2.get(newVal));
                    wheel2.setValue(0);
                }
            });
        }
    }

    private NumberPicker wheel(LinearLayout wheels, List<?> items, boolean cyclic) {
        NumberPicker wheel = addWheel(wheels, null);
        setItems(wheel, items);
        wheel.setWrapSelectorWheel(cyclic);
        if (builder.contentTextSize > 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    wheels.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    @Override
    void confirm(View wheels) {
        // The third position is always 0 in this stub, which shows at most two wheels.
        // Android-PickerView supports a third linked wheel.
        builder.listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), 0, wheels);
    }

    public static class Builder {
        private final android.content.Context context;
        private final OnOptionsSelectListener listener;
        private int contentTextSize;
        private boolean cyclic1;
        private boolean cyclic2;
        private boolean outSideCancelable = true;

        public Builder(android.content.Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * In this stub cyclic3 is ignored, since no third wheel exists here. Android-PickerView
         * applies it to its third wheel.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            this.cyclic1 = cyclic1;
            this.cyclic2 = cyclic2;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
