/*
 * REST endpoints under /api/entities for creating, updating, fetching, listing and deleting
 * EntityOrg records. Each handler hands the request body or path id to EntityOrgService and
 * returns what it returns. Create answers 201, delete answers 204, and the rest answer 200.
 */
package com.br.seltetra.backend.web;

import com.br.seltetra.backend.domain.entity.EntityOrg;
import com.br.seltetra.backend.service.EntityOrgService;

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
@RequestMapping("/api/entities")
@RequiredArgsConstructor
public class EntityOrgController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final EntityOrgService service;

    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public EntityOrg create(@RequestBody EntityOrg body) {
        return service.create(body);
    }

    @PutMapping("/{id}")
    public EntityOrg update(@PathVariable Long id, @RequestBody EntityOrg body) {
        // The path id is written onto the body before the update, so an id in the JSON is ignored.
        body.setId(id);
        return service.update(body);
    }

    @GetMapping("/{id}")
    public EntityOrg get(@PathVariable Long id) {
        return service.get(id);
    }

    @GetMapping
    public List<EntityOrg> list() {
        return service.list();
    }

    @DeleteMapping("/{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@PathVariable Long id) {
        // The response has no body; the status is always 204 when the service returns normally.
        service.delete(id);
    }
}
