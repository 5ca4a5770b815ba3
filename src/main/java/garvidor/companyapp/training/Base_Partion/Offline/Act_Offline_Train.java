package garvidor.companyapp.training.Base_Partion.Offline;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The downloaded trainings, usable without network.
 */
public class Act_Offline_Train extends AppCompatActivity {
}
