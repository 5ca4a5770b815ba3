package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A course's page with its files, opened with extra "product_uuid". Smallest form for the
 * trainings issue; the course-files issue completes it.
 */
public class Act_Course_Single_New extends AppCompatActivity {
}
