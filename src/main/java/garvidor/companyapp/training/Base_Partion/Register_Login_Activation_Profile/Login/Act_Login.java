package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sign-in by mobile number and verification code.
 */
public class Act_Login extends AppCompatActivity {
}
