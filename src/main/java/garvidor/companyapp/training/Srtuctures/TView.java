package garvidor.companyapp.training.Srtuctures;

/**
 * Callbacks of one request whose answer is a T. Smallest form for the trainings issue; the
 * webinar issue completes it.
 */
public interface TView<T> {

    void showWait();

    void removeWait();

    void Response(T response);

    void onFailure(String msg);

    void onServerFailure(T response);
}
