/*
 * Gson model of one item as the server sends it: an element of Ser_Products.data or of
 * Ser_Products_Single's list, or that single response's information. Each annotated field takes
 * the JSON key named in its @SerializedName. A key the JSON lacks leaves an int at 0, a boolean
 * false, and a String, list or object null, so callers must null-check those getters. Nested file,
 * image and fileObj objects parse into the inner classes below, and five setters let a parsed item
 * be changed in place.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;

public class Obj_Data {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Prices come through as Strings and nothing here turns them into numbers; if the JSON sends a
     * number here, Gson stores its text.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("ex_price")
    @Expose
    private String ex_price;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    /**
     * Unlike the prices, the percentage and counters are ints. A JSON string holding digits still
     * parses into them, but a non-numeric one makes Gson fail the whole parse.
     */
    @SerializedName("discount_percent")
    @Expose
    private int discount_percent;
    @SerializedName("discuss_pending_count")
    @Expose
    private int discuss_pending_count;
    @SerializedName("percent")
    @Expose
    private int percent;
    /**
     * bookmark and status are the only ints with setters, so they can be changed on an item after
     * parsing; the change lives only in this object.
     */
    @SerializedName("bookmark")
    @Expose
    private int bookmark;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("sort")
    @Expose
    private int sort;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("category_title")
    @Expose
    private String category_title;
    @SerializedName("parent_title")
    @Expose
    private String parent_title;
    /**
     * Tags parse into Obj_Carets. A missing "tags" key leaves this field null, not an empty list.
     */
    @SerializedName("tags")
    @Expose
    private List<Obj_Carets> tags;
    /**
     * Inside this class, Obj_File means the nested Obj_File below, not the top-level
     * BaseModel.Obj_File. So file and image carry path, hls_path, online_path and the other nested
     * fields, and code outside this class must write Obj_Data.Obj_File.
     */
    @SerializedName("file")
    @Expose
    private Obj_File file;
    @SerializedName("image")
    @Expose
    private Obj_File image;
    /**
     * fileObj holds directory, file name and extension as three separate Strings.
     */
    @SerializedName("fileObj")
    @Expose
    private Obj_fileObj fileObj;
    @SerializedName("checkFreeFile")
    @Expose
    private boolean checkFreeFile;
    @SerializedName("continuous")
    @Expose
    private int continuous;
    @SerializedName("userAccessCount")
    @Expose
    private int userAccessCount;
    @SerializedName("remember_status")
    @Expose
    private int remember_status;
    @SerializedName("introduce_status")
    @Expose
    private int introduce_status;
    @SerializedName("introduce_count")
    @Expose
    private int introduce_count;
    /**
     * Each slider entry parses into Obj_Slider with its title, colors and action fields.
     */
    @SerializedName("slider")
    @Expose
    private List<Obj_Slider> slider;
    @SerializedName("share_text")
    @Expose
    private String share_text;
    @SerializedName("share_link")
    @Expose
    private String share_link;
    private boolean loadingOnline;
    private boolean loadingDownload;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getEx_price() {
        return ex_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public int getDiscuss_pending_count() {
        return discuss_pending_count;
    }

    public int getPercent() {
        return percent;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public int getSort() {
        return sort;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getParent_title() {
        return parent_title;
    }

    public List<Obj_Carets> getTags() {
        return tags;
    }

    public Obj_File getFile() {
        return file;
    }

    public Obj_File getImage() {
        return image;
    }

    public Obj_fileObj getFileObj() {
        return fileObj;
    }

    public boolean isCheckFreeFile() {
        return checkFreeFile;
    }

    public void setCheckFreeFile(boolean checkFreeFile) {
        this.checkFreeFile = checkFreeFile;
    }

    public int getContinuous() {
        return continuous;
    }

    public int getUserAccessCount() {
        return userAccessCount;
    }

    public int getRemember_status() {
        return remember_status;
    }

    public int getIntroduce_status() {
        return introduce_status;
    }

    public int getIntroduce_count() {
        return introduce_count;
    }

    public List<Obj_Slider> getSlider() {
        return slider;
    }

    public String getShare_text() {
        return share_text;
    }

    public String getShare_link() {
        return share_link;
    }

    public boolean isLoadingOnline() {
        return loadingOnline;
    }

    public void setLoadingOnline(boolean loadingOnline) {
        this.loadingOnline = loadingOnline;
    }

    public boolean isLoadingDownload() {
        return loadingDownload;
    }

    public void setLoadingDownload(boolean loadingDownload) {
        this.loadingDownload = loadingDownload;
    }

    /**
     * Non-static inner class that hides the top-level Obj_File within Obj_Data. It holds one
     * file's paths, sizes and int flags as Gson parses them.
     */
    public class Obj_File {

        @SerializedName("path")
        @Expose
        private String path;
        /**
         * keyNumber, downloadable and watermarkable read 0 when the JSON leaves them out.
         */
        @SerializedName("keyNumber")
        @Expose
        private int keyNumber;
        @SerializedName("type")
        @Expose
        private int type;
        @SerializedName("downloadable")
        @Expose
        private int downloadable;
        @SerializedName("hls_path")
        @Expose
        private String hls_path;
        @SerializedName("online_path")
        @Expose
        private String online_path;
        @SerializedName("cover")
        @Expose
        private String cover;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("size")
        @Expose
        private String size;
        @SerializedName("watermarkable")
        @Expose
        private int watermarkable;

        public String getPath() {
            return path;
        }

        public int getKeyNumber() {
            return keyNumber;
        }

        public int getType() {
            return type;
        }

        public int getDownloadable() {
            return downloadable;
        }

        public String getHls_path() {
            return hls_path;
        }

        public String getOnline_path() {
            return online_path;
        }

        public String getCover() {
            return cover;
        }

        public String getTime() {
            return time;
        }

        public String getSize() {
            return size;
        }

        public int getWatermarkable() {
            return watermarkable;
        }

        /** The path: an image object joined to the file URL reads as its picture's path. */
        @Override
        public String toString() {
            return path;
        }
    }

    /**
     * Another non-static inner class. Its three Strings are null when the fileObj JSON lacks them,
     * and fileObj itself is null when the key is absent.
     */
    public class Obj_fileObj {

        @SerializedName("directory")
        @Expose
        private String directory;
        @SerializedName("file_name")
        @Expose
        private String file_name;
        @SerializedName("extension")
        @Expose
        private String extension;

        public String getDirectory() {
            return directory;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getExtension() {
            return extension;
        }
    }
}
