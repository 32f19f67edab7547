/*
 * Spring Data repository for contributions. findByCode is a derived query on the code field and is
 * empty when no row matches.
 */
package com.br.seltetra.backend.domain.repository;

import com.br.seltetra.backend.domain.entity.Contribution;

import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ContributionRepository extends JpaRepository<Contribution, Long> {
    Optional<Contribution> findByCode(String code);
}
