package garvidor.companyapp.training.Base_Partion.Bascket.CreateComment;

import androidx.appcompat.app.AppCompatActivity;

// Only what Dialog_Ok names: nothing in the tree starts this screen.
public class Act_AddComment extends AppCompatActivity {

    private static Act_AddComment instance;

    public static Act_AddComment getInstance() {
        return instance;
    }
}
