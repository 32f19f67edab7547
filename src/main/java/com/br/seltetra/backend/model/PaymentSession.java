package com.br.seltetra.backend.model;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import lombok.Data;

@Entity
@Data
public class PaymentSession {
    @Id
    private String id;

    private Integer amount; // Valor em centavos
    private String description;
    private String status; // Vazio até o pagamento ser processado
}
