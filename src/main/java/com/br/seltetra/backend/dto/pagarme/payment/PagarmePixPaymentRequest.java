/*
 * Standalone Pix payment body with an amount in centavos, a method name and nested PixDetails
 * holding the expiry seconds, mapped by Jackson to the gateway's snake_case keys.
 */
package com.br.seltetra.backend.dto.pagarme.payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PagarmePixPaymentRequest {
    /**
     * As a primitive, an unset amount is 0 rather than null, so it is still written to the JSON.
     */
    private int amount; // Valor em centavos

    @JsonProperty("payment_method")
    private String paymentMethod = "pix";

    private PixDetails pix;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @Builder
    public static class PixDetails {
        @JsonProperty("expires_in")
        private int expiresIn; // tempo de expiração em segundos
    }
}
