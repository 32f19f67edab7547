/*
 * Card part of an order payment. ApiTest matches its JSON as exact text, with installments before
 * card_token.
 */
package com.br.seltetra.backend.dto.pagarme.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PagarmeCreditCard {
    private Integer installments;

    @JsonProperty("card_token")
    private String cardToken;
}
