/*
 * CRUD for contributions over ContributionRepository. Any lookup that finds nothing ends in a 404
 * ResponseStatusException thrown by found().
 */
package com.br.seltetra.backend.service;

import com.br.seltetra.backend.domain.entity.Contribution;
import com.br.seltetra.backend.domain.repository.ContributionRepository;

import java.util.List;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
@RequiredArgsConstructor
public class ContributionService {

    private final ContributionRepository repo;

    public Contribution create(Contribution c) {
        return repo.save(c);
    }

    public Contribution update(Contribution c) {
        get(c.getId());
        return repo.save(c);
    }

    public Contribution get(Long id) {
        return found(repo.findById(id));
    }

    public List<Contribution> list() {
        return repo.findAll();
    }

    public Contribution getByCode(String code) {
        // If several rows share a code, Spring Data's single-result query fails instead of
        // choosing one.
        return found(repo.findByCode(code));
    }

    public void delete(Long id) {
        // Loads the row through get first, so a missing id gives a 404.
        repo.delete(get(id));
    }

    private Contribution found(Optional<Contribution> c) {
        return c.orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND, "Contribuição não encontrada"));
    }
}
