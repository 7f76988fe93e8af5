/*
 * Immutable holder of an error message whose builder Jackson also uses when reading JSON.
 */
package mc.monacotelecom.common.exceptions.rest.responses;

import lombok.Builder;
import lombok.Getter;
import lombok.extern.jackson.Jacksonized;

@Getter
@Builder
@Jacksonized
public class NifErrorResponse {

    private final String message;
}
