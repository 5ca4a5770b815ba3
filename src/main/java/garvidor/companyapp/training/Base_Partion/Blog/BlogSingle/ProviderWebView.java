package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

/**
 * Shows HTML in a web view. ProviderWebViewNew does the work into a container; the background it
 * paints is picked by TypeUse, which lives here. Smallest form for the trainings issue; the
 * webinar issue completes it (Act_WebWebinar's own web view).
 */
public class ProviderWebView {

    public enum TypeUse {
        White, Gray_f7f7f7, background
    }
}
