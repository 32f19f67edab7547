/*
 * Standard Spring Data CRUD access to organizations, keyed by their generated Long id.
 */
package com.br.seltetra.backend.domain.repository;

import com.br.seltetra.backend.domain.entity.EntityOrg;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EntityOrgRepository extends JpaRepository<EntityOrg, Long> {
}
