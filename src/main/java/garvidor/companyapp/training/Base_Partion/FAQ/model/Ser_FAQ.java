/*
 * Declares an empty class with no fields, constructors or methods.
 */
package garvidor.companyapp.training.Base_Partion.FAQ.model;

public class Ser_FAQ {
}
