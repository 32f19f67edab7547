/*
 * A thin WebClient wrapper that posts JSON to the Pagar.me API, authenticated by the secret key,
 * and maps replies to response DTOs. createCustomer and createOrder both go through post. Every
 * call therefore shares the base URL and the auth header set up once in the constructor.
 */
package com.br.seltetra.backend.integration;

import com.br.seltetra.backend.dto.pagarme.customer.PagarmeCustomerRequest;
import com.br.seltetra.backend.dto.pagarme.customer.PagarmeCustomerResponse;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderRequest;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderResponse;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Mono;

@Component
public class PagarmeClient {

    private final WebClient webClient;

    public PagarmeClient(WebClient.Builder builder,
                         @Value("${pagarme.url}") String url,
                         @Value("${pagarme.secret-key}") String secretKey) {
        // API v5: a chave secreta vai como usuário do Basic Auth, com senha vazia
        this.webClient = builder.baseUrl(url)
                .defaultHeaders(h -> h.setBasicAuth(secretKey, ""))
                .build();
    }

    public Mono<PagarmeCustomerResponse> createCustomer(PagarmeCustomerRequest request) {
        return post("/customers", request, PagarmeCustomerResponse.class);
    }

    public Mono<PagarmeOrderResponse> createOrder(PagarmeOrderRequest request) {
        return post("/orders", request, PagarmeOrderResponse.class);
    }

    /**
     * The Mono is lazy, so nothing is sent until it is subscribed. retrieve() turns a 4xx or 5xx
     * reply into a WebClientResponseException error signal, so a rejected call yields no response
     * object.
     */
    private <T> Mono<T> post(String path, Object body, Class<T> type) {
        return webClient.post().uri(path).bodyValue(body).retrieve().bodyToMono(type);
    }
}
