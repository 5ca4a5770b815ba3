package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumCreate;

import androidx.appcompat.app.AppCompatActivity;

// Only what Dialog_Ok names; the forum issue completes this screen.
public class Act_Forum_Create extends AppCompatActivity {

    private static Act_Forum_Create instance;

    public static Act_Forum_Create getInstance() {
        return instance;
    }
}
