/*
 * Declares an empty type with no fields or methods.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models;

public class Obj_OrderSingle {
}
