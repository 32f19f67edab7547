/*
 * CRUD for organizations. get throws a 404 ResponseStatusException for an unknown id, and update
 * and delete call it first, so neither acts on a missing row.
 */
package com.br.seltetra.backend.service;

import com.br.seltetra.backend.domain.entity.EntityOrg;
import com.br.seltetra.backend.domain.repository.EntityOrgRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
@RequiredArgsConstructor
public class EntityOrgService {

    private final EntityOrgRepository repo;

    public EntityOrg create(EntityOrg e) {
        return repo.save(e);
    }

    public EntityOrg update(EntityOrg e) {
        get(e.getId());
        return repo.save(e);
    }

    public EntityOrg get(Long id) {
        return repo.findById(id)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "Entidade não encontrada"));
    }

    public List<EntityOrg> list() {
        return repo.findAll();
    }

    public void delete(Long id) {
        repo.delete(get(id));
    }
}
