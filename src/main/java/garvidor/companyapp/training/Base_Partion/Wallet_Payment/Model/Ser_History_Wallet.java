/*
 * Declares no fields or methods, so an instance carries no data.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model;

public class Ser_History_Wallet {
}
