/* Stand-in for the Android-PickerView 4.x library (not served here): told the index of each column whenever a column moves. */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
