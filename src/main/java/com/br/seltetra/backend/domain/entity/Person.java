/*
 * A payer record that contributions refer to. pagarmeCustomerId ties it to the customer Pagar.me
 * created, and both email and that id are lookup keys in PersonRepository.
 */
package com.br.seltetra.backend.domain.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Person {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String name;
    private String email;
    private String document;
    private String documentType;
    private String pagarmeCustomerId;
}
