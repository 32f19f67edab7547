/*
 * The new session id, and the link built as the base URL plus that id.
 */
package com.br.seltetra.backend.dto.payment;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class CreatePaymentLinkResponse {
    private String id;
    private String link;
}
