package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * Replacement for the BottomNavigationViewEx library, which no registry here serves: the design
 * library's BottomNavigationView with the calls the app makes on it, mapped to that view's own
 * label and shifting settings.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The design library has no switch for its item transition, so it stays as it draws it. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** Without shifting mode every item shows its label, however many items there are. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        // Turning shifting on gives the design library's automatic mode, which still shows every
        // label with three items or fewer, unlike the library's forced shifting mode.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        setLabelVisibilityMode(visibility ? LabelVisibilityMode.LABEL_VISIBILITY_LABELED : LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
        return this;
    }

    /** Selects the item at this index, which reaches the selection listener as a tap does. */
    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }
}
