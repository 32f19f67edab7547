/*
 * Body of the Pagar.me order call. code is the caller's own reference (the session id in
 * CheckoutService), customer_id is the Pagar.me customer, and the item and payment lists follow.
 */
package com.br.seltetra.backend.dto.pagarme.order;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PagarmeOrderRequest {
    private String code;

    @JsonProperty("customer_id")
    private String customerId;

    private List<PagarmeOrderItem> items;
    private List<PagarmePaymentRequest> payments;
}
