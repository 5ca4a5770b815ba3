package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model;

public class Ser_Basket_List {
}
