/*
 * Body of the Pagar.me customer creation call. CheckoutService fills it with the payer's data and
 * fixes document type and type.
 */
package com.br.seltetra.backend.dto.pagarme.customer;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PagarmeCustomerRequest {
    private String name;
    private String email;
    private String document;

    /**
     * Sent as document_type; the other fields go out under their Java names.
     */
    @JsonProperty("document_type")
    private String documentType;

    private String type;
}
