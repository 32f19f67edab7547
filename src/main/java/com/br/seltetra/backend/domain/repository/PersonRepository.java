/*
 * Spring Data access to people, with derived lookups by Pagar.me customer id and by email; neither
 * column is declared unique on Person.
 */
package com.br.seltetra.backend.domain.repository;

import com.br.seltetra.backend.domain.entity.Person;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PersonRepository extends JpaRepository<Person, Long> {
    Optional<Person> findByPagarmeCustomerId(String pagarmeCustomerId);

    Optional<Person> findByEmail(String email);
}
