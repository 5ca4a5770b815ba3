/*
 * Adjusts an AppCompatEditText's text size once, when it is built, from a font-size setting read
 * through ClsSharedPreference. Each of the three constructors first lets the superclass apply any
 * XML or style text size. It then reads the setting and shifts the resulting pixel size by a fixed
 * amount.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    private ClsSharedPreference sharedPreference;
    private String FontSize;

    public CustomEditText(Context context) {
        super(context);
        sharedPreference=new ClsSharedPreference(context);

        FontSize = sharedPreference.get_font_size();
        // Offsets are raw pixels added to getTextSize(), so they do not scale with screen density.
        // A 40px size becomes 32 for "Small", 37 for "Medium" and 48 for "Large", and any other
        // string leaves it unchanged. If get_font_size returned null, this would throw
        // NullPointerException, as a switch on a null String does.
        switch (FontSize) {
            case "Small":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 8);
                break;
            case "Medium":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 3);
                break;
            case "Large":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() + 8);
                break;
        }
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        // super has already resolved textSize from attrs, so the offset shifts the XML value. Any
        // later setTextSize call replaces the adjusted size.
        super(context, attrs);
        sharedPreference=new ClsSharedPreference(context);

        FontSize = sharedPreference.get_font_size();
        switch (FontSize) {
            case "Small":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 8);
                break;
            case "Medium":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 3);
                break;
            case "Large":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() + 8);
                break;
        }
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedPreference=new ClsSharedPreference(context);

        FontSize = sharedPreference.get_font_size();
        switch (FontSize) {
            case "Small":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 8);
                break;
            case "Medium":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() - 3);
                break;
            case "Large":
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getTextSize() + 8);
                break;
        }
    }
}
