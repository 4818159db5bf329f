/*
 * Central table of backend URLs, each built once at class initialization by appending a fixed path
 * to one shared base address.
 */
package com.mitevia.aitradetools;

public class Constants {

    /**
     * The base comes from the aitradetools.end_point system property, with the built-in default as
     * fallback. Every constant below is a static final, so the property must be set before
     * Constants is first loaded, and later changes have no effect.
     */
    public static final String END_POINT = System.getProperty("aitradetools.end_point", "http://backend.example/ai-trade-tools");
    public static final String CHAT_GET = END_POINT + "/api/chat/getChat";
    public static final String CHAT_INSERT = END_POINT + "/api/chat/insertChat";
    public static final String GET_ALL_CALLS = END_POINT + "/api/calls/getallCalls";
    public static final String GET_GET_CONFIG = END_POINT + "/api/config/getConfig";
    public static final String INTRADAY_CALLS = END_POINT + "/api/calls/intradaycalls";
    public static final String GET_ADMIN_ADD_CALL = END_POINT + "/api/admin/addCall";
    public static final String GET_ADMIN_UPDATE_CALL = END_POINT + "/api/admin/updateCall";
    public static final String GET_ADMIN_DELETE_CALL = END_POINT + "/api/admin/deleteCall";

    public static final String GET_ADMIN_ALL_USERS = END_POINT + "/api/admin/getAllUsers";
    public static final String GET_ADMIN_ADD_USER = END_POINT + "/api/admin/addUser";
    public static final String GET_ADMIN_UPDATE_USER = END_POINT + "/api/admin/updateUser";
    public static final String GET_ADMIN_DELETE_USER = END_POINT + "/api/admin/deleteUser";

    public static final String GET_ADMIN_ALL_MESSAGES = END_POINT + "/api/admin/getAllMessages";
    public static final String GET_ADMIN_ALL_CALLS = END_POINT + "/api/admin/getAllCalls";
    public static final String GET_ADMIN_ADD_MESSAGE = END_POINT + "/api/admin/addMessage";

    public static final String API_FORGOT_PASSWORD = END_POINT + "/api/profile/forgetPassword";
    public static final String API_RESET_PASSWORD = END_POINT + "/api/profile/resetPassword";

    public static final String API_UPDATE_USER_PROFILE = END_POINT + "/api/profile/updateUserDetails";
    public static final String API_USER_REGISTER = END_POINT + "/api/users/registerProccess";

    /**
     * From here some routes leave the /api prefix and sit under /user or directly under the base.
     */
    public static final String GET_AI_INTRADAY_CALLS = END_POINT + "/user/get-user-calls-history";
    public static final String LOGIN_URL = END_POINT + "/api/login/do_login";

    public static final String GET_SYMBOLS = END_POINT + "/get-symbols";
    public static final String GET_USER_SYMBOLS = END_POINT + "/user/get-user-symbols";
    public static final String GET_SAVE_SYMBOLS = END_POINT + "/user/save-symbols";
}
