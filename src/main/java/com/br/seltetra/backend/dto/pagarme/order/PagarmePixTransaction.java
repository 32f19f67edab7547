/*
 * Pix options nested in an order payment; its one field, the expiry in seconds, is written to JSON
 * as expires_in.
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
public class PagarmePixTransaction {
    @JsonProperty("expires_in")
    private Integer expiresIn; // em segundos
}
