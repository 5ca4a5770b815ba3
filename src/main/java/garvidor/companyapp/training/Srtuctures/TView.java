package garvidor.companyapp.training.Srtuctures;

/**
 * Callbacks of one request whose answer is a T: the wait shown and removed, the answer (200), a
 * server failure (another code; Retrofit then gives a null body) and no answer at all.
 */
public interface TView<T> {

    void showWait();

    void removeWait();

    void Response(T response);

    void onFailure(String msg);

    void onServerFailure(T response);
}
