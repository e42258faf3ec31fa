/*
 * Turns off the shifting animation of a BottomNavigationView by writing private fields through
 * reflection, so every item keeps a fixed width and label size. The menu view is taken as the
 * navigation view's first child. Each of its item views is then adjusted and has its checked state
 * re-applied.
 */
package com.quavomex.study.helper;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import com.quavomex.study.R;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftingMode(BottomNavigationView navigationView) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);

        // A renamed or missing private field, or a child that is not an item view, ends the whole
        // pass in the catch below, which only prints the trace; items already handled keep their
        // changes.
        try {
            Field field = menuView.getClass().getDeclaredField("mShiftingMode");
            field.setAccessible(true);
            field.setBoolean(menuView, false);
            field.setAccessible(false);


            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView view = (BottomNavigationItemView) menuView.getChildAt(i);

                TextView largeLabelView = view.findViewById(R.id.largeLabel);
                TextView smallLabelView = view.findViewById(R.id.smallLabel);

                // Unit 0 is pixels, so the large label gets exactly the small label's pixel size
                // and the selected label does not grow.
                largeLabelView.setTextSize(0, smallLabelView.getTextSize());

                field = view.getClass().getDeclaredField("mScaleUpFactor");
                field.setAccessible(true);
                // Both factors are set to 1 and the shift amount to 0, the neutral values for
                // scaling and moving an item.
                field.setFloat(view, 1F);
                field.setAccessible(false);

                field = view.getClass().getDeclaredField("mScaleDownFactor");
                field.setAccessible(true);
                field.setFloat(view, 1F);
                field.setAccessible(false);

                field = view.getClass().getDeclaredField("mShiftAmount");
                field.setAccessible(true);
                field.setInt(view, 0);
                field.setAccessible(false);

                view.setShiftingMode(false);
                // Re-applying the current checked state makes the item update itself with the new
                // factors.
                view.setChecked(view.getItemData().isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
