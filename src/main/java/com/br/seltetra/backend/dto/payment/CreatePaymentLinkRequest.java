/*
 * Input for PaymentLinkService.create; both fields are copied unchecked into the new session.
 */
package com.br.seltetra.backend.dto.payment;

import lombok.Data;

@Data
public class CreatePaymentLinkRequest {
    private Integer amount; // Valor em centavos
    private String description;
}
