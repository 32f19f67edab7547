/*
 * A stored contribution. It can be linked to the person who gave it and to the Pagar.me order that
 * paid it.
 */
package com.br.seltetra.backend.domain.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Contribution {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    /**
     * This is a decimal amount, unlike the cent fields of the payment DTOs: 2500 cents is stored
     * as 25.00.
     */
    private BigDecimal amount; // Valor em reais
    private String description;
    private LocalDateTime date;
    /**
     * ContributionRepository.findByCode looks rows up by this field, but nothing here makes it
     * unique.
     */
    private String code;
    private String status;
    private String paymentMethod;

    /**
     * Many contributions can point at the same person.
     */
    @ManyToOne
    private Person person;

    private String pagarmeOrderId;
}
