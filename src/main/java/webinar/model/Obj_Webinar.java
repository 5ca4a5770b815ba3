/*
 * Gson model with no setters: each field is filled by name from the JSON key in its
 * SerializedName, and Expose marks it for a Gson set up to honor that flag. A key missing from the
 * answer leaves a String null and an int 0.
 */
package webinar.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One webinar, as a row of the list and as the page's details. price, event_status and
 * event_place hold the codes of MyConstants.webinar; amount is what buying it costs.
 */
@SuppressWarnings("ALL")
public class Obj_Webinar {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("teacher")
    @Expose
    private String teacher;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Compared against the MyConstants.webinar.price codes in priceText, in the join label and in
     * tv_join.
     */
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("event_status")
    @Expose
    private int event_status;
    @SerializedName("event_place")
    @Expose
    private int event_place;
    /**
     * A value of 1 shows the red heart on the webinar's page; any other value shows the gray one.
     */
    @SerializedName("bookmark")
    @Expose
    private int bookmark;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public int getEvent_status() {
        return event_status;
    }

    public int getEvent_place() {
        return event_place;
    }

    public int getBookmark() {
        return bookmark;
    }
}
