/*
 * Checks how ErrorConverters turns failures into connector and NIF client exceptions, passing
 * LOGGER to each converter. The notFound helper builds a 404 HttpClientErrorException with a UTF-8
 * body, and the tests feed it to both converters. main prints the same conversions for manual
 * inspection.
 */
package mc.monacotelecom.common.exceptions.converters;

import java.nio.charset.StandardCharsets;

import mc.monacotelecom.common.exceptions.rest.runtime.ConnectorRuntimeException;
import mc.monacotelecom.common.exceptions.rest.runtime.RestClientException;

import org.junit.Test;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class ErrorConvertersTest {

    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorConvertersTest.class);

    public static void main(String[] args) {
        final HttpClientErrorException e = notFound("{\"message\":\"Line 377 not found\"}");
        System.out.println(ErrorConverters.connectorExceptionFn().apply(LOGGER, e).getCode());
        System.out.println(ErrorConverters.nifClientExceptionFn().apply(LOGGER, e).getMessage());
    }

    private static HttpClientErrorException notFound(String body) {
        // Headers are null, and the body bytes and charset are given so the converters can read
        // the body back as text.
        return HttpClientErrorException.create(HttpStatus.NOT_FOUND, "Not Found", null,
                body.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    @Test
    public void connectorTakesStatusAndBody() {
        final HttpClientErrorException e = notFound("no line");
        final ConnectorRuntimeException result = ErrorConverters.connectorExceptionFn().apply(LOGGER, e);
        // The code is the status number and the message is the raw body, so the joined string is
        // "404 no line".
        assertEquals("404 no line", result.getCode() + " " + result.getMessage());
        assertSame(e, result.getCause());
    }

    @Test
    public void nifClientReadsMessageOfJsonBody() {
        final HttpClientErrorException e = notFound("{\"message\":\"Line 377 not found\"}");
        final RestClientException result = ErrorConverters.nifClientExceptionFn().apply(LOGGER, e);
        // For a JSON body the message is the value of its message field, not the whole body.
        assertEquals("Line 377 not found", result.getMessage());
        assertSame(e, result.getCause());
    }

    @Test
    public void otherExceptionsAndBodiesFallBack() {
        final IllegalStateException timeout = new IllegalStateException("timeout");
        final ConnectorRuntimeException other = ErrorConverters.connectorExceptionFn().apply(LOGGER, timeout);
        // A non-HTTP exception gets an empty code, so the joined string starts with a space.
        assertEquals(" timeout", other.getCode() + " " + other.getMessage());
        assertSame(timeout, ErrorConverters.nifClientExceptionFn().apply(LOGGER, timeout).getCause());
        // A body that is not JSON falls back to the raw text as the message.
        assertEquals("Not here", ErrorConverters.nifClientExceptionFn().apply(LOGGER, notFound("Not here")).getMessage());
    }
}
