/*
 * Part of the colour picker replacement in stubs/ (the library is served by no registry here).
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
