/*
 * Response type without fields, so nothing can be read from it.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model;

public class Ser_User_Upload_Image {
}
