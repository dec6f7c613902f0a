/*
 * Holds the server base address, endpoint paths, media base addresses, JSON key names, HTTP method
 * names and numeric task IDs used by the request code. WSTask joins SERVER_URL with a path in one
 * of its constructors, compares its method against GET, POST and PUT, and echoes a task ID back to
 * its callback so a screen can tell which request answered. All members are static and not final,
 * so a value reassigned at runtime is seen by any code that reads it afterwards.
 */
package com.telrator.iri.wstask;

public class Server_Constants {



    /**
     * No trailing slash here; each path below starts with one. WSTask's constructor that takes a
     * JSONObject body and no method joins the two, so LOGIN becomes SERVER_URL followed by
     * /user/login.
     */
    public static String SERVER_URL = "https://backoffice.app.example/api/web/v1";


    public static String REGISTER = "/user/register";
    public static String LOGIN = "/user/login";
    public static String FB_REGISTER = "/user/social-login";
    public static String CHANGE_PASSWORD = "/user/change_password";
    /**
     * Unlike the other paths this one ends in a slash, so text appended to it forms a further path
     * segment.
     */
    public static String USER = "/user/";
    public static String CATEGORY = "/category";
    public static String FEED_CREATE = "/feed/create";


    /**
     * Both media bases end in a slash, so a file name joined to them lands directly under the feed
     * or category folder.
     */
    public static String FEED_IMAGE_URL = "https://media.app.example/storage/web/feed/";
    public static String CATEGORY_IMAGE_URL = "https://media.app.example/storage/web/category/";

    public static String USER_ID = "user_id";
    public static String FEED_ID = "feed_id";

    public static String FEED_OPTION_ID = "feed_option_id";
    public static String FEED_OPTIONS = "feed_options";
    public static String FEED_COMMENTS = "feed_comments";
    public static String COMMENT = "comment";

    /**
     * Task IDs are passed to WSTask as TaskId and handed back unchanged in WS_CallBack.WSResult;
     * that value is the only thing in the callback that links a result to its request.
     */
    public static int REGISTER_TASK = 1;
    public static int CHANGE_PASSWORD_TASK = 2;
    public static int CATEGORY_LIST_TASK = 3;
    public static int CATEGORY_SELECTION_PROFILE_TASK = 4;
    public static int FOLLOWERS_LIST_TASK = 5;
    public static int FOLLOWING_LIST_TASK = 6;
    public static int FB_REGISTER_TASK = 7;
    public static int MY_PROFILE_TASK = 8;
    public static int EDIT_PROFILE_TASK = 9;
    public static int FOLLOW_TASK = 10;
    public static int UNFOLLOW_TASK = 11;
    public static  int CREATE_YOUR_OWN_TASK = 12;
    public static  int MY_COMPARISONS_TASK = 13;
    public static  int MY_COMPARISON_DETAIL_TASK = 14;
    public static  int POST_COMMENT_TASK = 15;
    public static  int FEED_LIST_TASK = 16;
    public static  int SEARCH_FEED_TASK = 17;
    public static  int LOGOUT_TASK = 18;
    public static  int FEED_VOTED_TASK = 19;
    public static  int VOTING_TASK = 20;
    public static  int VOTING_TASK_FROM_MAKE_A_CHOICE = 21;
    public static  int DISCARD_FEED_TASK = 22;
    public static  int COMMENTS_FOR_FEED_TASK = 23;
    public static  int FOLLOWING_LIST_TASK_SILENT = 24;
    public static  int FAQS_TASK = 24;
    public static  int FEEDBACK_TASK = 25;
    public static int LOGIN_TASK = 0;
    /**
     * WSTask matches these without regard to case; only POST and PUT make it write a JSON body,
     * and any other method sends none.
     */
    public static String GET = "GET";
    public static String POST = "POST";
    public static String PUT = "PUT";
    public static String QUESTION = "question";
    public static String QUESTION_OPTIONS = "options";
    public static String NEW_USER_RS = "new_user";
    public static String ID_RS = "id";
    public static String USER_RS = "user";
    public static String SOCIAL_TYPE = "social_type";
    public static String SOCIAL_ID = "social_id";
    public static String FRIEND_LIST = "friend_list";


    public static String VOTED_OPTION = "voted_option";
    public static String OPTION_VOTED = "option_voted";
    public static String VOTE_TOTAL = "vote_total";
    public static String TOTAL_VOTE = "total_vote";
    public static String PERCENTAGE_VOTE = "percentage_vote";
    public static String AM_I_VOTED = "am_i_voted";
    public static String OLD_PASSWORD = "old_password";
    public static String NEW_PASSWORD = "new_password";
    public static String CAT_ID = "cat_id";
    public static String CAT = "cat";
    public static String CATEGORY_FOLLOW_RS = "category_follow";
    public static String NO_OF_FOLLOWERS = "no_of_followers";
    public static String NO_OF_FOLLOWINGS = "no_of_following";
    public static String NO_OF_CONTRIBUTIONS = "no_of_contribution";
    public static String FB_SC = "fb";
    public static String ANDROID_SC = "Android";
    public static String REGISTER_TYPE_SC = "register_tyoe";
    public static String DEVICE_SC = "device";
    public static String CITY_SC = "city";
    public static String EMAIL_SC = "email";
    public static String PASSWORD_SC = "password";
    public static String CATEGORY_SC = "category";
    public static String PHOTO_SC = "photo";
    public static String FIRSTNAME_SC = "firstname";
    public static String LASTNAME_SC = "lastname";
    public static String AM_I_FOLLOWING = "am_i_following";
    public static String FOLLOW_USER_ID_SC = "follow_user_id";
    public static String FEED_SC = "feed";
    public static String KEYWORD_SC = "keyword";
    public static String TITLE = "title";
    public static String IMAGE = "image";
    /**
     * OPTIONS_IMAGE and IMAGE hold the same text, so either name reads or writes the same JSON
     * field.
     */
    public static String OPTIONS_IMAGE = "image";
    public static String OPTIONS_TEXT = "option_text";
    public static String STATUS_SC = "status";
    /**
     * DATA_SC is lower-case "data", while WSTask stores a top-level array reply under upper-case
     * "DATA", so reading such a reply needs that literal key instead.
     */
    public static String DATA_SC = "data";
    public static String MESSAGE_SC = "message";
    public static String DEVICE_UDID_SC = "udid";
    public static String DEVICE_TOKEN_SC = "token";
    public static String DEVICE_TYPE_SC = "type";
    public static String DEVICE_OS_SC = "os";




}
