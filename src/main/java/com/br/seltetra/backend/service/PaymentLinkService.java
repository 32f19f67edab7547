/*
 * Opens a payment session and returns a link that identifies it. The session's status is left
 * unset here, and CheckoutService fills it in later.
 */
package com.br.seltetra.backend.service;

import com.br.seltetra.backend.domain.repository.PaymentSessionRepository;
import com.br.seltetra.backend.dto.payment.CreatePaymentLinkRequest;
import com.br.seltetra.backend.dto.payment.CreatePaymentLinkResponse;
import com.br.seltetra.backend.model.PaymentSession;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class PaymentLinkService {

    private final PaymentSessionRepository repo;

    @Value("${payment.link-base-url}")
    private String linkBaseUrl;

    public CreatePaymentLinkResponse create(CreatePaymentLinkRequest req) {
        PaymentSession session = new PaymentSession();
        // A random UUID serves as both the session key and the link suffix.
        session.setId(UUID.randomUUID().toString());
        session.setAmount(req.getAmount());
        session.setDescription(req.getDescription());
        repo.save(session);
        // The id is appended with no separator, so linkBaseUrl must end in one; a base ending in
        // /pay/ and the id abc give /pay/abc.
        return new CreatePaymentLinkResponse(session.getId(), linkBaseUrl + session.getId());
    }
}
