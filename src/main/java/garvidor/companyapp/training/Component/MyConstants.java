/*
 * Holds integer constants for the app: CONFIG_ identifiers for named features, code values for
 * webinar fields, and the splash video's file name.
 */
package garvidor.companyapp.training.Component;

public interface MyConstants {
    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * usable as switch cases. Each CONFIG_ value is distinct; 30 and 31 are declared out of order,
     * and none here uses 33.
     */
    int CONFIG_hashtag = 1;
    int CONFIG_teachers = 2;
    int CONFIG_fileSale = 3;
    int CONFIG_favoriteSystem = 4;
    int CONFIG_pushNotification = 5;
    int CONFIG_agent = 6;
    int CONFIG_story = 7;
    int CONFIG_firstPageNotice = 8;
    int CONFIG_channels = 9;
    int CONFIG_discuss = 10;
    int CONFIG_shopProduct = 11;
    int CONFIG_trainingStatistics = 12;
    int CONFIG_forums = 13;
    int CONFIG_telegramRobot = 14;
    int CONFIG_userPushSettings = 15;
    int CONFIG_appTraining = 16;
    int CONFIG_onlineChat = 17;
    int CONFIG_filterSystem = 18;
    int CONFIG_reminder = 19;
    int CONFIG_markFiles = 20;
    int CONFIG_accessibility = 21;
    int CONFIG_comments = 22;
    int CONFIG_blog = 23;
    int CONFIG_onlineVideo = 24;
    int CONFIG_trainingStatus = 25;
    int CONFIG_resultUsers = 26;
    int CONFIG_downloadFile = 27;
    int CONFIG_watermark = 28;
    int CONFIG_sms = 29;
    int CONFIG_crm = 31;
    int CONFIG_webinar = 30;
    int CONFIG_quiz = 32;
    int CONFIG_dictionary = 34;
    interface webinar {
        interface status {
            int active   =  1;
            int inactive =  0;
        }
        /**
         * The leading underscores are needed because public and private are Java keywords.
         */
        interface _public {
            int _private     =  0;
            int _public      =  1;
        }
        interface present {
            int notPresent   =  0;
        }
        /**
         * Paid and disabled use negative codes (-2, -1), apart from free at 0 and buyable at 1.
         * Among these values, price > 0 therefore matches only buyable.
         */
        interface price {
            int paid   = -2 ;
            int free   =  0 ;
            int buyable= 1;
            int disabled= -1 ;
        }
        interface eventStatus {
           int prepare    = 0 ;
           int onPerforming  = 1 ;
           int done     = 2;
           int canceled  = 3 ;
           int completed  = 4 ;
           int soon  = 5 ;
        }
        interface eventPlace {
            int instagram = 0;
            int skyroom   = 1 ;
            int adobe     = 2;
            int location  = 3;
            int iframe_webView  = 4;
        }
    }

    String nameSplashFile = "splash.mp4";
}
