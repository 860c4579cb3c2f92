/*
 * Colour picker replacement in stubs/ (the library is served by no registry here): a row of
 * colour swatches spread around the colour wheel. A tap selects a swatch and reports its colour;
 * the swatches not selected are shown faded.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Integer[] colors;
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        colors = new Integer[density];
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            colors[i] = color;
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(color);
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(0, (int) (48 * getResources().getDisplayMetrics().density), 1f));
        }
        select(initialColor);
    }

    private void select(int color) {
        selectedColor = color;
        for (int i = 0; i < colors.length; i++) {
            getChildAt(i).setAlpha(colors[i] == color ? 1f : 0.4f);
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return colors;
    }
}
