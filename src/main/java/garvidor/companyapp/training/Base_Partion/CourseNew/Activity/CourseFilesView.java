package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/**
 * Callbacks of the course page's own requests: registering a free file, and sending the watch and
 * study marks kept on the device.
 */
public interface CourseFilesView {

    void Responce_free_file(String fileUuid, Ser_Favorite_Store response);

    void onFailure_free_file(String fileUuid);

    /** The marks were sent (sent true) or could not be (false); the page goes on either way. */
    void Responce_marks(boolean sent);
}
