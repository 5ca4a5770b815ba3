/*
 * Declares no fields, so any response parsed into it keeps nothing.
 */
package garvidor.companyapp.training.BaseModel;

public class Ser_Status_Change {
}
