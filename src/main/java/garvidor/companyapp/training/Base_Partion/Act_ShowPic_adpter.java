package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows pictures from a position, opened with extras "img_url", "img_count", "img_position".
 * Smallest form for the trainings issue; the course-files issue completes it.
 */
public class Act_ShowPic_adpter extends AppCompatActivity {
}
