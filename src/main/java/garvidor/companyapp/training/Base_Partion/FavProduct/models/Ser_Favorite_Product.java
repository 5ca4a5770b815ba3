/*
 * Declares an empty class with no fields or methods of its own.
 */
package garvidor.companyapp.training.Base_Partion.FavProduct.models;

public class Ser_Favorite_Product {
}
