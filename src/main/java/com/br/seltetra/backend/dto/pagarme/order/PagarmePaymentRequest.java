/*
 * Describes one payment entry of a gateway order, built with the Lombok builder and written by
 * Jackson using snake_case names for the method and card fields.
 */
package com.br.seltetra.backend.dto.pagarme.order;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * With class-level NON_NULL, any field left null is left out of the JSON, such as pix on a card
 * payment.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PagarmePaymentRequest {
    @JsonProperty("payment_method")
    private String paymentMethod;

    private Integer amount; // Valor em centavos

    @JsonProperty("credit_card")
    private PagarmeCreditCard creditCard;

    private PagarmePixTransaction pix;
}
