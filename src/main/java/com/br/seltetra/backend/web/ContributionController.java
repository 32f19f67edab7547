/*
 * REST endpoints under /api/contributions that create, update, fetch, list, look up by code and
 * delete contributions. Every handler passes straight to ContributionService and returns its
 * result as the response body. Create answers 201 and delete answers 204; the other handlers use
 * the default 200.
 */
package com.br.seltetra.backend.web;

import com.br.seltetra.backend.domain.entity.Contribution;
import com.br.seltetra.backend.service.ContributionService;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/contributions")
@RequiredArgsConstructor
public class ContributionController {

    /**
     * Set through the constructor that Lombok generates for final fields.
     */
    private final ContributionService service;

    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public Contribution create(@RequestBody Contribution body) {
        return service.create(body);
    }

    @PutMapping("/{id}")
    public Contribution update(@PathVariable Long id, @RequestBody Contribution body) {
        // The id in the URL replaces any id sent in the body, so the service always updates the
        // record the path names.
        body.setId(id);
        return service.update(body);
    }

    @GetMapping("/{id}")
    public Contribution get(@PathVariable Long id) {
        return service.get(id);
    }

    @GetMapping
    public List<Contribution> list() {
        return service.list();
    }

    /**
     * This path has two segments, so it never matches the single-segment /{id} routes.
     */
    @GetMapping("/code/{code}")
    public Contribution getByCode(@PathVariable String code) {
        return service.getByCode(code);
    }

    /**
     * Nothing is written in the response body; the 204 status comes from the annotation.
     */
    @DeleteMapping("/{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable Long id) {
        service.delete(id);
    }
}
