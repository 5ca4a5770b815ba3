/*
 * Declares no fields, so any response parsed into it keeps nothing.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Model;

public class Ser_Provinces_City {
}
