package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model;

public class Ser_Message_Deatil_Disscuss {
}
