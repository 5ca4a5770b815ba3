/*
 * Stand-in for the maker's own quiz module (com.garvidor.barexamlibrary), which is not rebuilt
 * here: it takes the call and shows that it came.
 */
package com.garvidor.barexamlibrary.utils.application;

import android.app.Activity;

public class AppQuiz {

    /** The activity the quiz module was set up with, until Option.start runs it. */
    public static Activity activity;

    public void init(Activity activity) {
        AppQuiz.activity = activity;
        System.out.println("[quiz module] init " + activity.getClass().getSimpleName());
    }
}
