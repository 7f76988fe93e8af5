/*
 * Unchecked exception wrapping a cause; without an explicit message, the cause's toString becomes
 * the message.
 */
package mc.monacotelecom.common.exceptions.rest.runtime;

public class RestClientException extends RuntimeException {

    public RestClientException(String message, Throwable cause) {
        super(message, cause);
    }

    public RestClientException(Throwable cause) {
        super(cause);
    }
}
