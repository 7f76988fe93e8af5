/*
 * Unchecked exception that carries a code beside its message and cause, and logs all three at
 * error level as soon as it is constructed.
 */
package mc.monacotelecom.common.exceptions.rest.runtime;

import org.slf4j.Logger;

public class ConnectorRuntimeException extends RuntimeException {

    private final String code;

    public ConnectorRuntimeException(Logger logger, String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        logger.error("Connector error {}: {}", code, message, cause);
    }

    public String getCode() {
        return code;
    }
}
