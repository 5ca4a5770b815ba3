/*
 * Stand-in for the maker's own quiz module (com.garvidor.barexamlibrary), which is not rebuilt
 * here: instead of the quiz it shows what it was started with.
 */
package com.garvidor.barexamlibrary.utils.option;

import android.content.Context;
import android.widget.Toast;

public class Option {

    public static void start(Context context, String apiUrl, String apiToken, String uuid, String productUuid) {
        String started = "ماژول آزمون: " + apiUrl + " " + uuid + " " + productUuid;
        System.out.println("[quiz module] start " + apiUrl + " " + apiToken + " " + uuid + " " + productUuid);
        Toast.makeText(context, started, Toast.LENGTH_LONG).show();
    }
}
