// Stand-in for com.crystal:crystalrangeseekbar (not served by any registry): the range listener.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
