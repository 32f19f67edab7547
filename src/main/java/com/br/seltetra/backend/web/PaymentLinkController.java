/*
 * HTTP endpoints under /api/payment, with CORS open to any origin. One creates a payment link
 * through PaymentLinkService, one reads a stored PaymentSession by its string id straight from the
 * repository, and one runs a credit card payment through CheckoutService. The payment endpoint
 * turns every failure into a 400 response that carries the error message.
 */
package com.br.seltetra.backend.web;

import com.br.seltetra.backend.domain.repository.PaymentSessionRepository;
import com.br.seltetra.backend.dto.payment.CreatePaymentLinkRequest;
import com.br.seltetra.backend.dto.payment.CreatePaymentLinkResponse;
import com.br.seltetra.backend.dto.payment.ProcessPaymentRequest;
import com.br.seltetra.backend.model.PaymentSession;
import com.br.seltetra.backend.service.CheckoutService;
import com.br.seltetra.backend.service.PaymentLinkService;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Mono;

@RestController
@RequestMapping("/api/payment")
@CrossOrigin(origins = "*")
public class PaymentLinkController {

    private final PaymentLinkService linkService;
    private final PaymentSessionRepository repo;
    private final CheckoutService checkoutService;

    /**
     * Explicit constructor injection of the link service, the session repository and the checkout
     * service.
     */
    public PaymentLinkController(PaymentLinkService linkService, 
                                 PaymentSessionRepository repo,
                                 CheckoutService checkoutService) {
        this.linkService = linkService;
        this.repo = repo;
        this.checkoutService = checkoutService;
    }

    @PostMapping("/create-link")
    public CreatePaymentLinkResponse createLink(@RequestBody CreatePaymentLinkRequest req) {
        return linkService.create(req);
    }

    @GetMapping("/info/{id}")
    public PaymentSession getInfo(@PathVariable String id) {
        // An unknown id returns null, which Spring sends as a 200 with an empty body rather than a
        // 404.
        return repo.findById(id).orElse(null);
    }

    // --- ENDPOINT: PROCESSAR PAGAMENTO ---

    @PostMapping("/process")
    public Mono<ResponseEntity<Object>> processPayment(@RequestBody ProcessPaymentRequest request) {
        // Se der sucesso, retorna 200 OK com o corpo da resposta
        return checkoutService.processCreditCardPayment(request)
                .map(response -> ResponseEntity.ok((Object) response))
                // Se der erro, retorna 400 Bad Request com a mensagem
                .onErrorResume(e -> {
                    // Errors of every type are caught here, not only HTTP ones, and the stack
                    // trace goes to standard error.
                    e.printStackTrace();
                    // The Object body type lets the success payload and this error string share
                    // one return type. The message is prefixed with "Erro ao processar: ".
                    return Mono.just(ResponseEntity.badRequest().body("Erro ao processar: " + e.getMessage()));
                });
    }
}
