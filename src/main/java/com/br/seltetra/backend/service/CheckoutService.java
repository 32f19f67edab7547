/*
 * Charges a stored payment session by credit card through Pagar.me. processCreditCardPayment loads
 * the session and creates a Pagar.me customer from the request. It then builds an order from the
 * session with order() and stamps the returned order status onto the session before saving it.
 * Each step runs only after the previous one succeeds, and an error ends the chain before the
 * session is saved.
 */
package com.br.seltetra.backend.service;

import com.br.seltetra.backend.domain.repository.PaymentSessionRepository;
import com.br.seltetra.backend.dto.pagarme.customer.PagarmeCustomerRequest;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeCreditCard;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderItem;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderRequest;
import com.br.seltetra.backend.dto.pagarme.order.PagarmeOrderResponse;
import com.br.seltetra.backend.dto.pagarme.order.PagarmePaymentRequest;
import com.br.seltetra.backend.dto.payment.ProcessPaymentRequest;
import com.br.seltetra.backend.integration.PagarmeClient;
import com.br.seltetra.backend.model.PaymentSession;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import reactor.core.publisher.Mono;

@Service
@RequiredArgsConstructor
public class CheckoutService {

    private final PaymentSessionRepository repo;
    private final PagarmeClient pagarmeClient;

    public Mono<PagarmeOrderResponse> processCreditCardPayment(ProcessPaymentRequest req) {
        // fromCallable defers the lookup to subscription and turns the missing-session exception
        // into an error signal, so an unknown id reaches no Pagar.me call.
        return Mono.fromCallable(() -> repo.findById(req.getSessionId())
                        .orElseThrow(() -> new IllegalArgumentException("Sessão não encontrada: " + req.getSessionId())))
                .flatMap(session -> pagarmeClient.createCustomer(PagarmeCustomerRequest.builder()
                                .name(req.getName())
                                .email(req.getEmail())
                                .document(req.getDocument())
                                .documentType("CPF")
                                .type("individual")
                                .build())
                        .flatMap(customer -> pagarmeClient.createOrder(order(session, customer.getId(), req)))
                        .doOnNext(order -> {
                            // A sessão passa a ter o status do pedido
                            session.setStatus(order.getStatus());
                            repo.save(session);
                        }));
    }

    /**
     * Maps a session to a one-item order whose item amount and card payment amount are both the
     * session amount in cents, so the two always match. For example, a 5000 session yields one
     * item of 5000 × 1 and a payment of 5000 (R$ 50.00), carrying the request's token and
     * installments. code is set to the session id so the order can be traced back to the session.
     */
    private PagarmeOrderRequest order(PaymentSession session, String customerId, ProcessPaymentRequest req) {
        return PagarmeOrderRequest.builder()
                .code(session.getId())
                .customerId(customerId)
                .items(List.of(PagarmeOrderItem.builder()
                        .amount(session.getAmount())
                        .description(session.getDescription())
                        .quantity(1)
                        .build()))
                .payments(List.of(PagarmePaymentRequest.builder()
                        .paymentMethod("credit_card")
                        .amount(session.getAmount())
                        .creditCard(PagarmeCreditCard.builder()
                                .installments(req.getInstallments())
                                .cardToken(req.getCardToken())
                                .build())
                        .build()))
                .build();
    }
}
