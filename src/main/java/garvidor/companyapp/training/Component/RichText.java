/*
 * Parses an HTML string into this TextView and draws every image as a fixed grey 160 by 90 box
 * instead of loading it. A clickable span is laid over each box. All boxes share one list of their
 * sources, and a tap hands that list and the box's index to the listener. With a null listener,
 * taps do nothing. LinkMovementMethod is set so that the clickable spans receive touches.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML text; each image in it is a tappable box that reports the image addresses and the
 * one tapped.
 */
public class RichText extends AppCompatTextView {

    public interface OnRichTextImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The context argument is not used; this behaves the same as passing a null listener.
     */
    public void setRichText(String text, Context context) {
        setRichText(text, (OnRichTextImageClickListener) null);
    }

    public void setRichText(String text, final OnRichTextImageClickListener listener) {
        Html.ImageGetter placeholder = source -> {
            Drawable drawable = new ColorDrawable(0xFFB0BEC5);
            // ImageSpan sizes itself from the drawable's bounds, so without them the box would
            // take up no space.
            drawable.setBounds(0, 0, 160, 90);
            return drawable;
        };
        SpannableStringBuilder spanned = new SpannableStringBuilder(Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY, placeholder, null));
        ImageSpan[] images = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        final List<String> imageUrls = new ArrayList<>();
        for (ImageSpan image : images)
            imageUrls.add(image.getSource());
        // Each click span covers exactly the range of images[i], so that box reports index i, and
        // imageUrls holds that image's source at the same index.
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            spanned.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null)
                        listener.imageClicked(imageUrls, position);
                }
            }, spanned.getSpanStart(images[i]), spanned.getSpanEnd(images[i]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spanned);
    }
}
