/*
 * Has no fields, so parsing a response into it keeps nothing from the body.
 */
package garvidor.companyapp.training.Base_Partion.Setting_Push.model;

public class Ser_Push {
}
