package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import androidx.appcompat.app.AppCompatActivity;

// Only what Dialog_Ok names: nothing in the tree starts this screen.
public class Act_Forum_Create extends AppCompatActivity {

    private static Act_Forum_Create instance;

    public static Act_Forum_Create getInstance() {
        return instance;
    }
}
