/*
 * Stand-in for the maker's dictionary module, which is not rebuilt here: it takes the app's calls
 * and shows that they came (see OptionDic).
 */
package ir.yotapayamak.dictionarymodule.utils.application;

import android.content.Context;

public class AppDictionary {

    private static Context context;

    public void init(Context context) {
        AppDictionary.context = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
