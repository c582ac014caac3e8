// Stand-in for QuadFlask's OnColorSelectedListener: told the colour picked when a touch on the wheel ends.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
