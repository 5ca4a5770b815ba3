/*
 * Declares no fields or methods, so Gson maps nothing into it.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Model;

public class Ser_Single_Post_Channel {
}
