/*
 * Builds reusable functions that turn a caught exception plus a logger into one of two runtime
 * exception types. HTTP status errors from Spring's client carry their status and response body
 * into the result. Any other exception is wrapped more plainly. Neither function throws the
 * exception it builds; it returns it.
 */
package mc.monacotelecom.common.exceptions.converters;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.util.function.BiFunction;

import mc.monacotelecom.common.exceptions.rest.responses.NifErrorResponse;
import mc.monacotelecom.common.exceptions.rest.runtime.ConnectorRuntimeException;
import mc.monacotelecom.common.exceptions.rest.runtime.RestClientException;

import org.slf4j.Logger;
import org.springframework.web.client.HttpStatusCodeException;

public final class ErrorConverters {

    private ErrorConverters() {
    }

    /**
     * For an HTTP status error, the status becomes the code string (404 gives "404") and the raw
     * body becomes the message. Otherwise the code is empty and the exception's own message is
     * used.
     */
    public static BiFunction<Logger, Exception, ConnectorRuntimeException> connectorExceptionFn() {
        return (logger, e) -> {
            if (HttpStatusCodeException.class.isAssignableFrom(e.getClass())) {
                final HttpStatusCodeException ex = (HttpStatusCodeException) e;
                return new ConnectorRuntimeException(logger, String.valueOf(ex.getStatusCode().value()), ex.getResponseBodyAsString(), ex);
            }
            return new ConnectorRuntimeException(logger, "", e.getMessage(), e);
        };
    }

    public static BiFunction<Logger, Exception, RestClientException> nifClientExceptionFn() {
        return (logger, e) -> {
            RestClientException toThrow;
            // A fresh mapper is built on each call, with the Java time module so date and time
            // fields in the body can be read.
            final ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(new JavaTimeModule());

            if (HttpStatusCodeException.class.isAssignableFrom(e.getClass())) {
                final HttpStatusCodeException ex = (HttpStatusCodeException) e;
                NifErrorResponse error;
                try {
                    error = mapper.readValue(ex.getResponseBodyAsString(), NifErrorResponse.class);
                } catch (IOException iox) {
                    logger.warn("Could not deserialize error to class NifErrorResponse", iox);
                    // If the body is not valid JSON for NifErrorResponse, the raw body text
                    // becomes the message, so the response detail is kept.
                    error = NifErrorResponse.builder().message(ex.getResponseBodyAsString()).build();
                }
                logger.debug("Error Response is: {} ", ex.getResponseBodyAsString());
                toThrow = new RestClientException(error.getMessage(), ex);
            } else {
                toThrow = new RestClientException(e);
            }
            // The exception is logged at error level here before it is returned.
            logger.error(toThrow.getMessage(), toThrow);
            return toThrow;
        };
    }
}
