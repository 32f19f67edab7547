/*
 * Starts Spring Boot; scanning from this package picks up the services, repositories, client and
 * entities in its subpackages.
 */
package com.br.seltetra.backend;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class BackendApplication {

    public static void main(String[] args) {
        SpringApplication.run(BackendApplication.class, args);
    }
}
