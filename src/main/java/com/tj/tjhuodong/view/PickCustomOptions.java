/*
 * Builds a fresh OptionsPickerView for each call, gives it one level or two levels of data, and
 * shows it at once. The listener passed in receives the chosen indexes, which the caller maps back
 * to its own lists.
 */
package com.tj.tjhuodong.view;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tj.tjhuodong.binder.bean.HuodongSpannerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the option picker of a form's dropdown: one list of options, or two linked levels.
 */
public class PickCustomOptions {

    /**
     * Sets up a single-level picker; the second and third levels are null, so only one wheel is
     * filled.
     */
    public static void showPickView(Context context, OnOptionsSelectListener listener, List<HuodongSpannerOptions> options) {
        OptionsPickerView<HuodongSpannerOptions> pickerView = new OptionsPickerBuilder(context, listener).build();
        pickerView.setPicker(options, null, null);
        pickerView.show();
    }

    /**
     * Sets up a two-level picker: level2.get(i) holds the sub-options shown when level1 option i
     * is chosen.
     */
    public static void showPickView(Context context, OnOptionsSelectListener listener, List<String> level1, List<ArrayList<String>> level2) {
        OptionsPickerView<String> pickerView = new OptionsPickerBuilder(context, listener).build();
        // The copy into a new ArrayList gives the List<List<String>> type that setPicker expects;
        // the inner lists themselves are not copied.
        pickerView.setPicker(level1, new ArrayList<List<String>>(level2), null);
        pickerView.show();
    }
}
