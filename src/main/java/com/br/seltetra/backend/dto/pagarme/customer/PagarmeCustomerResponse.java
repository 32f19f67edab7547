/*
 * The customer Pagar.me returns; CheckoutService reads only its id to place the order.
 */
package com.br.seltetra.backend.dto.pagarme.customer;

import lombok.Data;

@Data
public class PagarmeCustomerResponse {
    private String id;
    private String name;
    private String email;
}
