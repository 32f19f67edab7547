/*
 * End-to-end API tests. The app runs on a random port with an embedded database, and Pagar.me is
 * replaced by a MockWebServer that serves its queued answers in order. Tests call answer() to
 * queue a reply before the call that needs it, and sent() to read each request the app made, in
 * the same order. Every queued answer must be consumed and every request drained, because the
 * server and its queue are shared by all tests.
 */
package com.br.seltetra.backend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.br.seltetra.backend.domain.entity.Contribution;
import com.br.seltetra.backend.domain.repository.ContributionRepository;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.jdbc.AutoConfigureTestDatabase;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureTestDatabase
class ApiTest {

    static final MockWebServer pagarme = new MockWebServer();

    @Autowired
    TestRestTemplate rest;

    @Autowired
    ContributionRepository contributions;

    @DynamicPropertySource
    static void pagarmeUrl(DynamicPropertyRegistry registry) {
        // Registered before the context starts, so PagarmeClient is built pointing at the mock
        // server.
        registry.add("pagarme.url", () -> pagarme.url("/").toString());
    }

    static void answer(int status, String json) {
        pagarme.enqueue(new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(json));
    }

    static String sent() throws InterruptedException {
        // Waits up to 5 seconds; if no request arrives, takeRequest returns null and this line
        // throws, failing the test.
        return pagarme.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
    }

    /**
     * Runs a resource through create, update, read, list and delete. It then expects 404 for the
     * deleted id and for id 999, which must not exist.
     */
    void crud(String path, String field, Object changed) {
        Map<?, ?> created = rest.postForObject(path, Map.of(field, "novo"), Map.class);
        String item = path + "/" + created.get("id");
        rest.put(item, Map.of(field, changed));
        assertEquals(changed, rest.getForObject(item, Map.class).get(field));
        // The list must hold the item exactly as the single read returns it.
        assertTrue(rest.getForObject(path, List.class).contains(rest.getForObject(item, Map.class)));
        rest.delete(item);
        assertEquals(404, rest.getForEntity(item, Map.class).getStatusCode().value());
        assertEquals(404, rest.getForEntity(path + "/999", Map.class).getStatusCode().value());
    }

    @Test
    void entities() {
        crud("/api/entities", "name", "Casa Lar");
    }

    @Test
    void contributions() {
        Map<?, ?> c = rest.postForObject("/api/contributions", Map.of("code", "c-2"), Map.class);
        // The code lookup must return the same JSON as the create.
        assertEquals(c, rest.getForObject("/api/contributions/code/c-2", Map.class));
        assertEquals(404, rest.getForEntity("/api/contributions/code/nada", Map.class).getStatusCode().value());
        crud("/api/contributions", "status", "paid");
    }

    @Test
    void pixOrderIsSentAndRecorded() throws Exception {
        answer(200, "{\"id\":\"cus_1\"}");
        assertEquals("cus_1", rest.postForObject("/api/pagarme/customers", Map.of("name", "Ana"), Map.class).get("id"));
        sent();
        answer(200, "{\"id\":\"or_1\",\"status\":\"pending\"}");
        // The items total 1000 × 2 + 500 = 2500, which matches the payment; the contribution is
        // expected at 25.00, those cents divided by 100.
        Map<?, ?> order = rest.postForObject("/api/pagarme/orders", Map.of("customer_id", "cus_1",
                "items", List.of(Map.of("amount", 1000, "quantity", 2), Map.of("amount", 500)),
                "payments", List.of(Map.of("payment_method", "pix", "amount", 2500))), Map.class);
        assertEquals("or_1", order.get("id"));
        String json = sent();
        // No code is sent, so the app must add one starting with api-donation-.
        assertTrue(json.contains("\"code\":\"api-donation-") && !json.contains("credit_card"), json);

        // The record is found by the Pagar.me order id and must carry the order status, api_pix
        // and the customer's id.
        Contribution saved = contributions.findAll().stream()
                .filter(c -> "or_1".equals(c.getPagarmeOrderId())).findFirst().orElseThrow();
        assertEquals(new BigDecimal("25.00"), saved.getAmount());
        assertEquals("pending api_pix cus_1",
                saved.getStatus() + " " + saved.getPaymentMethod() + " " + saved.getPerson().getPagarmeCustomerId());
    }

    @Test
    void rejectedOrderIsPassedOnAndNotRecorded() throws Exception {
        long before = contributions.count();
        answer(422, "{}");
        // The mock's 422 must reach the caller, and sent() still drains that request.
        assertEquals(422, rest.postForEntity("/api/pagarme/orders", Map.of(), String.class).getStatusCode().value());
        sent();
        assertEquals(before, contributions.count());
    }

    @Test
    void paymentLinkIsPaidByCard() throws Exception {
        Map<?, ?> link = rest.postForObject("/api/payment/create-link", Map.of("amount", 5000), Map.class);
        String id = (String) link.get("id");
        assertTrue(link.get("link").toString().endsWith(id));
        // Two answers are queued in call order: the customer first, then the order.
        answer(200, "{\"id\":\"cus_2\"}");
        answer(200, "{\"id\":\"or_2\",\"status\":\"pending\"}");
        Map<?, ?> order = rest.postForObject("/api/payment/process",
                Map.of("sessionId", id, "cardToken", "tok_1", "installments", 1, "name", "Ana"), Map.class);
        assertEquals("or_2", order.get("id"));
        assertTrue(sent().contains("\"name\":\"Ana\""));
        // The second request is the order, and its code starts with the session id.
        String json = sent();
        assertTrue(json.contains("\"code\":\"" + id) && json.contains("\"customer_id\":\"cus_2\""), json);
        assertTrue(json.contains("\"credit_card\":{\"installments\":1,\"card_token\":\"tok_1\"}") && !json.contains("pix"), json);
        // The session status now mirrors the order status.
        assertEquals("pending", rest.getForObject("/api/payment/info/" + id, Map.class).get("status"));

        // No answer is queued, because the session lookup fails before any Pagar.me call.
        var unknown = rest.postForEntity("/api/payment/process", Map.of("sessionId", "nada"), String.class);
        assertEquals(400, unknown.getStatusCode().value());
        assertTrue(unknown.getBody().startsWith("Erro ao processar: "));
    }
}
