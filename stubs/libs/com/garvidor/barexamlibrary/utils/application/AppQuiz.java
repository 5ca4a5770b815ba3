/*
 * Stand-in for the maker's own quiz module (com.garvidor.barexamlibrary), which is not rebuilt
 * here: it takes the call and shows that it came.
 */
package com.garvidor.barexamlibrary.utils.application;

import android.content.Context;

public class AppQuiz {

    public void init(Context context) {
        System.out.println("[quiz module] init " + context.getClass().getSimpleName());
    }
}
