/*
 * Holds one home-screen button: its title, background colour, icon, three flags and the Intent it
 * starts, all set directly through public fields.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

@SuppressWarnings("ALL")
public class Obj_Btn {

    public String title;
    public int bgcolor;
    public Drawable icon;
    public boolean hasBadge;
    public boolean forceLogin;
    public boolean soon;
    public Intent intent;
}
