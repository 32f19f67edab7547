/*
 * Forwards customer and order creation to the Pagar.me gateway through PagarmeClient and returns
 * the gateway's reply as a Mono. For an order, it first stamps a random tracking code on the
 * request. After the gateway accepts the order, it stores a Contribution using the same code,
 * linked to the Person found by the gateway customer id or to a shared fallback Person. Gateway
 * HTTP errors (WebClientResponseException) come back with the gateway's status and an empty body.
 * Other error types are not caught here.
 */
package com.br.seltetra.backend.web;

import com.br.seltetra.backend.domain.entity.Contribution;
import com.br.seltetra.backend.domain.entity.Person;
import com.br.seltetra.backend.domain.repository.ContributionRepository;
import com.br.seltetra.backend.domain.repository.PersonRepository;
import com.br.seltetra.backend.dto.pagarme.customer.PagarmeCustomerRequest;
import com.br.seltetra.backend.dto.pagarme.customer.PagarmeCustomerResponse;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderItem;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderRequest;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderResponse;
import com.br.seltetra.backend.dto.pagarme.order.PagarmePaymentRequest;
import com.br.seltetra.backend.integration.PagarmeClient;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import reactor.core.publisher.Mono;

@Slf4j
@RestController
@RequestMapping("/api/pagarme")
@RequiredArgsConstructor
public class PagarmeController {

    /**
     * Gateway client whose createCustomer and createOrder calls supply the Monos handled below.
     */
    private final PagarmeClient pagarmeClient;
    private final PersonRepository personRepo;
    private final ContributionRepository contributionRepo;

    // --- CUSTOMERS ---
    @PostMapping("/customers")
    public Mono<ResponseEntity<PagarmeCustomerResponse>> createCustomer(@RequestBody PagarmeCustomerRequest request) {
        // Only gateway HTTP errors are mapped; the status is copied and the gateway's error body
        // is dropped.
        return pagarmeClient.createCustomer(request)
                .map(ResponseEntity::ok)
                .onErrorResume(WebClientResponseException.class, e -> 
                    Mono.just(ResponseEntity.status(e.getStatusCode()).body(null))
                );
    }

    // --- ORDERS ---
    @PostMapping("/orders")
    public Mono<ResponseEntity<PagarmeOrderResponse>> createOrder(@RequestBody PagarmeOrderRequest request) {
        log.info("Recebida requisição em /api/pagarme/orders. Payload parsed ok.");

        // 1. Gera um código único para rastreamento (Ex: api-donation-uuid)
        String uniqueCode = "api-donation-" + UUID.randomUUID();
        // The code is set before the call, so the gateway order and the saved Contribution carry
        // the same value, for example "api-donation-" followed by a random UUID.
        request.setCode(uniqueCode);

        return pagarmeClient.createOrder(request)
                .map(response -> {
                    // This runs only after the gateway returns an order, so a rejected order never
                    // writes a Contribution.
                    try {
                        // 2. Salva no Banco de Dados
                        saveContributionFromApi(request, response, uniqueCode);
                        log.info("Contribuição salva no banco. Código: {}", uniqueCode);
                    } catch (Exception e) {
                        log.error("Erro crítico ao salvar no banco: {}", e.getMessage(), e);
                        // Falha ao salvar não altera a resposta devolvida ao cliente
                    }
                    // The client always gets the gateway response, whether or not the save above
                    // worked.
                    return ResponseEntity.ok(response);
                })
                .onErrorResume(WebClientResponseException.class, e -> {
                    // The raw error body from the gateway is logged, since the client receives
                    // only the status.
                    log.error("Erro Pagar.me: {}", e.getResponseBodyAsString());
                    return Mono.just(ResponseEntity.status(e.getStatusCode()).body(null));
                });
    }

    /**
     * Builds the Contribution from the outgoing request and the gateway response: it picks the
     * person, works out the amount in cents and the description, then saves.
     */
    private void saveContributionFromApi(PagarmeOrderRequest request, PagarmeOrderResponse response, String code) {
        // Tenta achar o cliente pelo ID enviado no request
        String customerId = request.getCustomerId();
        Person person;
        
        // A null or blank customer id skips the lookup and goes straight to the shared fallback
        // person.
        if (customerId != null && !customerId.isBlank()) {
            // An id that matches no stored Person also falls back, passing the id through so it
            // can be kept if it starts with "cus_".
            person = personRepo.findByPagarmeCustomerId(customerId)
                    .orElseGet(() -> createFallbackPerson(customerId));
        } else {
            person = createFallbackPerson("sem-id");
        }

        // Lógica para definir Valor e Descrição
        Integer amountCents = 0;
        String description = "Pedido via API";

        // Prioridade 1: Items
        if (request.getItems() != null && !request.getItems().isEmpty()) {
            // Only the first item supplies the description.
            PagarmeOrderItem firstItem = request.getItems().get(0);
            // The total adds amount times quantity for every item, and a missing quantity counts
            // as 1; items (1500, qty 2) and (500, qty null) give 3000 + 500 = 3500 cents.
            amountCents = request.getItems().stream()
                    .mapToInt(item -> item.getAmount() * (item.getQuantity() != null ? item.getQuantity() : 1))
                    .sum();
            if (firstItem.getDescription() != null && !firstItem.getDescription().isEmpty()) {
                description = firstItem.getDescription();
            }
        } 
        // Prioridade 2: Payments
        else if (request.getPayments() != null && !request.getPayments().isEmpty()) {
            // Used only when there are no items, and only the first payment's amount is taken.
            // With neither items nor payments, the amount stays 0.
            amountCents = request.getPayments().get(0).getAmount();
        }

        // Dividing by 100 always ends exactly, so there is no rounding error: 3500 becomes 35 and
        // 1999 becomes 19.99. The payment method becomes "api_" plus the first payment's method,
        // or "api_pix" when there are no payments.
        Contribution contribution = Contribution.builder()
                .amount(BigDecimal.valueOf(amountCents).divide(BigDecimal.valueOf(100))) // Centavos para Reais
                .description(description)
                .date(LocalDateTime.now())
                .code(code) // Salva o código gerado para o pedido
                .status(response.getStatus()) // Salva o status inicial
                .paymentMethod(request.getPayments() != null && !request.getPayments().isEmpty()
                        ? "api_" + request.getPayments().get(0).getPaymentMethod() : "api_pix")
                .person(person)
                .pagarmeOrderId(response.getId())
                .build();

        contributionRepo.save(contribution);
    }

    /**
     * Orders without a matched customer share one Person, keyed by a fixed email. It is created
     * the first time and found by that email afterwards, so ref has an effect only on that first
     * creation.
     */
    private Person createFallbackPerson(String ref) {
        // The "cus_" check means the "sem-id" marker is never stored as a customer id.
        return personRepo.findByEmail("integracao@api.com").orElseGet(() -> {
            return personRepo.save(Person.builder()
                    .name("Cliente Integração API")
                    .email("integracao@api.com")
                    .document("00000000000")
                    .documentType("cpf")
                    .pagarmeCustomerId(ref.startsWith("cus_") ? ref : null)
                    .build());
        });
    }
}
