package garvidor.companyapp.training.Base_Partion.Teachers.Model;

public class Ser_Teacher_Single {
}
