package garvidor.companyapp.training.Base_Partion.Course.Model;

public class Ser_all_file {
}
