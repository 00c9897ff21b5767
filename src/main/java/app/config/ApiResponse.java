/*
 * Shared constants: an HTTP 200 code, a success status value, and two response key names.
 */
package app.config;

public class ApiResponse {
    public static final int HTTP_OK = 200;
    public static final int STATUS_SUCCESS = 1;
    public static final String KEY_RETURN_MSG = "return_msg";
    public static final String KEY_STATUS = "status";
}
