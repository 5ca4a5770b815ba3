package garvidor.companyapp.training.Base_Partion.Search.model;

public class Ser_Search {
}
