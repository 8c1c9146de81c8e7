package cn.com.telsalia.net.exception;

/**
 * The server reports that the login token is no longer valid. Unchecked, so that interceptors
 * declaring only DataException and ServerException can throw it.
 */
public class LoginInvalidException extends RuntimeException {

    /**
     * IonNetInterface catches this apart from the other errors: it calls the login-invalid
     * listener and reports -10008.
     */
    public LoginInvalidException(String message) {
        super(message);
    }
}
