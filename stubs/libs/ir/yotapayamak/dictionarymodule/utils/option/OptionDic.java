/*
 * Stand-in for the maker's dictionary module, which is not rebuilt here: starting it shows a
 * dialog saying it was started, with what it was given.
 */
package ir.yotapayamak.dictionarymodule.utils.option;

import android.app.Activity;
import android.app.AlertDialog;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;

public class OptionDic {

    public static void start(Activity activity, String baseUrl, String appId, int count) {
        new AlertDialog.Builder(activity)
                .setTitle("Dictionary module (stand-in)")
                .setMessage("started" + (AppDictionary.isInitialized() ? "" : " before init") + "\nbase url: " + baseUrl
                        + "\napp id: " + appId + "\ncount: " + count)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
