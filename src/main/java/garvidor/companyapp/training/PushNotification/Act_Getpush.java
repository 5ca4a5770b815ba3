package garvidor.companyapp.training.PushNotification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import garvidor.companyapp.training.Component.ClsSharedPreference;

/**
 * Opened by a quiz or dictionary push (extras "action_type", "link"): starts the maker's module as
 * the home screen's buttons do, a quiz with the push's link as its product, then closes.
 */
public class Act_Getpush extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        String actionType = getIntent().getStringExtra("action_type");
        String link = getIntent().getStringExtra("link");
        if ("dictionary".equals(actionType)) {
            new AppDictionary().init(this);
            OptionDic.start(this, sharedPreference.getBaseUrlDictionary(), "DICTIONARY_APP_ID_PLACEHOLDER", 20);
        } else {
            new AppQuiz().init(this);
            Option.start(this, sharedPreference.getApiUrl(), sharedPreference.get_api_token(), sharedPreference.get_uuid(), link);
        }
        finish();
    }
}
