/*
 * Declares no fields or methods, so an instance carries no data.
 */
package garvidor.companyapp.training.BaseModel;

public class Obj_Links {
}
