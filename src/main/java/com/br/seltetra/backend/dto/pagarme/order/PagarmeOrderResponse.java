/*
 * Order as Pagar.me returns it; CheckoutService copies its status onto the payment session.
 */
package com.br.seltetra.backend.dto.pagarme.order;

import lombok.Data;

@Data
public class PagarmeOrderResponse {
    private String id;
    private String code;
    private String status;
}
