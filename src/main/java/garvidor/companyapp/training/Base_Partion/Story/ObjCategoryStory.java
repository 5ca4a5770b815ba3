/*
 * Gson data holder for a reply carrying a list of Obj_Category entries and a list of category uuid
 * strings. Each list is filled from the JSON key named in its annotation and read only through
 * plain accessors.
 */
package garvidor.companyapp.training.Base_Partion.Story;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;

public class ObjCategoryStory {

    /**
     * SerializedName fixes the JSON key whatever the field is called. Expose matters only when the
     * Gson instance excludes unannotated fields. A missing key leaves the field null.
     */
    @SerializedName("listCategoryStory")
    @Expose
    private List<Obj_Category> listCategoryStory;
    @SerializedName("categoryUuidWatchList")
    @Expose
    private List<String> categoryUuidWatchList;

    public List<Obj_Category> getListCategoryStory() {
        return listCategoryStory;
    }

    public void setListCategoryStory(List<Obj_Category> listCategoryStory) {
        this.listCategoryStory = listCategoryStory;
    }

    public List<String> getCategoryUuidWatchList() {
        return categoryUuidWatchList;
    }

    public void setCategoryUuidWatchList(List<String> categoryUuidWatchList) {
        this.categoryUuidWatchList = categoryUuidWatchList;
    }
}
