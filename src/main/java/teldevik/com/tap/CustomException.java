package teldevik.com.tap;

/**
 * An error of the app or of the server. A server error keeps the body it answered with, whose
 * developer code (for example LOGIN104) tells the callers what went wrong.
 */
public class CustomException extends Exception {

    /**
     * Null when the exception was made from a plain message.
     */
    private ErrorResponse error;

    public CustomException(String message) {
        super(message);
    }

    public CustomException(ErrorResponse error) {
        // The message is null when the body or its error detail is missing, so callers of
        // getMessage() must expect null.
        super(error != null && error.error != null ? error.error.getMessage() : null);
        this.error = error;
    }

    public ErrorResponse getError() {
        return error;
    }

    /**
     * The body of an error answer: {"error": {"developerCode": "...", "message": "..."}}.
     */
    public static class ErrorResponse {
        public ErrorDetail error;
    }

    public static class ErrorDetail {
        String developerCode;
        String message;

        public String getDeveloperCode() {
            return developerCode;
        }

        public String getMessage() {
            return message;
        }
    }
}
