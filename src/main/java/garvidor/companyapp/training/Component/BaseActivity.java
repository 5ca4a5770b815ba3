package garvidor.companyapp.training.Component;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity the app's list screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
