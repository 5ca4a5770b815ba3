/*
 * Declares no fields, so any response parsed into it keeps nothing.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Models;

public class Ser_delivery_information {
}
