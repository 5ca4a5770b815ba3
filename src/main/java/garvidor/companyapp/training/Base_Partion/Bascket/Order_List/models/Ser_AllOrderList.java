/*
 * Declares an empty type with no fields or methods.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models;

public class Ser_AllOrderList {
}
