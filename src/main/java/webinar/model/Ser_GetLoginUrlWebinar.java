package webinar.model;

public class Ser_GetLoginUrlWebinar {
}
