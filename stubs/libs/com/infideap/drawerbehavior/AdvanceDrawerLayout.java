/*
 * Stand-in for com.infideap.drawerbehavior, which no registry serves: the drawer layout itself,
 * without the library's animated content scaling.
 */
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class AdvanceDrawerLayout extends DrawerLayout {

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
