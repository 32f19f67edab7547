/*
 * Stores payment sessions, keyed by the UUID string that PaymentLinkService assigns as the id.
 */
package com.br.seltetra.backend.domain.repository;

import com.br.seltetra.backend.model.PaymentSession;

import org.springframework.data.jpa.repository.JpaRepository;

public interface PaymentSessionRepository extends JpaRepository<PaymentSession, String> {
}
