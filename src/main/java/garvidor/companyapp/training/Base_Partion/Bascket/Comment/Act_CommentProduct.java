package garvidor.companyapp.training.Base_Partion.Bascket.Comment;

import androidx.appcompat.app.AppCompatActivity;

// Only what Dialog_Ok names; the product comments issue completes this screen.
public class Act_CommentProduct extends AppCompatActivity {

    private static Act_CommentProduct instance;

    public static Act_CommentProduct getInstance() {
        return instance;
    }
}
