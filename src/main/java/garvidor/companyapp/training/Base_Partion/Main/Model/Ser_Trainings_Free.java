/*
 * Declares no fields or methods, so parsing a response into it keeps no data.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

@SuppressWarnings("ALL")
public class Ser_Trainings_Free {
}
