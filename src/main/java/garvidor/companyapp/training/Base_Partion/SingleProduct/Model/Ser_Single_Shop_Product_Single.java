package garvidor.companyapp.training.Base_Partion.SingleProduct.Model;

public class Ser_Single_Shop_Product_Single {
}
