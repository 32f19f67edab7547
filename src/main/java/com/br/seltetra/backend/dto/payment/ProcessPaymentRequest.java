/*
 * Card payment input. sessionId picks the stored session, and name, email and document become the
 * Pagar.me customer.
 */
package com.br.seltetra.backend.dto.payment;

import lombok.Data;

@Data
public class ProcessPaymentRequest {
    private String sessionId;
    private String cardToken;
    private Integer installments;
    private String name;
    private String email;
    private String document;
}
