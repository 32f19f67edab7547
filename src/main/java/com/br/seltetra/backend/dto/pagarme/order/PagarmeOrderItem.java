/*
 * One order line. CheckoutService sends a single item with quantity 1 and the session's full
 * amount.
 */
package com.br.seltetra.backend.dto.pagarme.order;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class PagarmeOrderItem {
    private Integer amount; // Valor em centavos
    private String description;
    private Integer quantity;
}
