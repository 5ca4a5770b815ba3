package garvidor.companyapp.training.Base_Partion.Main.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen.
 */
public class Act_Main extends AppCompatActivity {
}
