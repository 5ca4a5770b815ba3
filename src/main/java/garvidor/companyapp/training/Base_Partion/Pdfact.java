/*
 * Renders every page of a PDF kept at a fixed local path into bitmaps as wide as the value
 * Global.getSizeScreen gives, and stacks one ImageView per page in a vertical layout. onCreate
 * binds the views and calls load, which builds the path and hands it to show. show resets the page
 * list and pageCount, draws the pages inside try-with-resources, and sets pageCount only once
 * every page is drawn. A negative pageCount after drawing is what brings up the error view and the
 * toast.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;

import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Shows the PDF that Adapter_List_File_New (or Adapter_Free_Files) decrypted into
 * ProviderFindFile.getLocalDirFilePdf()/namePdfFile.pdf, page under page. Opened with extra
 * "token_file", the link of the downloaded file.
 */
public class Pdfact extends AppCompatActivity {

    public LinearLayout pagesLayout;
    public TextView titleText;
    public View errorText;
    /** The pages shown, -1 when the file could not be read. */
    public int pageCount;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        pagesLayout = findViewById(R.id.ll_pages);
        titleText = findViewById(R.id.tv_title);
        errorText = findViewById(R.id.tv_error);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        titleText.setText(R.string.pdf);
        load();
    }

    /**
     * Protected so a subclass can point show at another file; the path is the local PDF directory
     * plus the fixed name namePdfFile.pdf.
     */
    protected void load() {
        show(this, new File(Global.getProviderFindFile().getLocalDirFilePdf() + "/namePdfFile.pdf"));
    }

    /** Draws each page of the file into the page list; an unreadable file is told. */
    public void show(Context context, File pdf) {
        // Cleared first so that a second call replaces the pages rather than appending to them.
        pagesLayout.removeAllViews();
        // Reset to -1 so that any exception, even one after some pages were added, leaves the
        // error state set.
        pageCount = -1;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = Global.getSizeScreen(context);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows one open page at a time, so this try closes each page before
                // the next one opens.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Keeps the page's aspect ratio at the fixed width: a 612x792 page at width
                    // 1080 gives 1080*792/612 = 1397 after integer division. The two Math.max
                    // guards keep a zero page width from dividing by zero and keep the bitmap
                    // height at least 1.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth())), Bitmap.Config.ARGB_8888);
                    // The renderer draws onto the bitmap as it is, so this white fill gives pages
                    // that have no background of their own a white one.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(context);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    pagesLayout.addView(image);
                }
            }
            pageCount = renderer.getPageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorText.setVisibility(pageCount < 0 ? View.VISIBLE : View.GONE);
        if (pageCount < 0)
            Toast.makeText(context, "اشکال در اجرای فایل", Toast.LENGTH_SHORT).show();
    }
}
