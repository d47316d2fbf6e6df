/*
 * Base for API tests. An in-memory MongoDB server is started when the class loads, and its address
 * goes into Spring's Mongo properties before the context starts, so every subclass shares one
 * seeded database through MockMvc. The helpers attach an Authorization header and a JSON body,
 * sign in to get a Bearer header, sign up users with unique names, and look up a video's id by
 * name.
 */
package com.example.javaacademy;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.fasterxml.jackson.databind.ObjectMapper;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Starts the application, seeded by FirstRunService, against an in-process mongo-java-server, and
 * calls it as a client would.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class ApiTest {
    /**
     * bind() with no arguments listens on a free local port. The field is static, so the server
     * lives as long as the JVM and a cached Spring context keeps pointing at it.
     */
    private static final InetSocketAddress MONGO = new MongoServer(new MemoryBackend()).bind();
    /**
     * Shared by all test classes, so successive signUp calls get user1, user2 and so on and never
     * clash on the shared database.
     */
    private static final AtomicInteger USERS = new AtomicInteger();

    @DynamicPropertySource
    static void mongo(DynamicPropertyRegistry registry) {
        // Passed as suppliers, so the values are read when the context is built.
        registry.add("spring.data.mongodb.host", MONGO::getHostString);
        registry.add("spring.data.mongodb.port", MONGO::getPort);
    }

    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected ObjectMapper json;

    protected ResultActions perform(MockHttpServletRequestBuilder request, String token, Object body) throws Exception {
        // token is the whole header value, "Bearer " prefix included, as signIn returns it.
        if (token != null) {
            request.header("Authorization", token);
        }
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(json.writeValueAsString(body));
        }
        return mvc.perform(request);
    }

    protected ResultActions perform(MockHttpServletRequestBuilder request, String token) throws Exception {
        return perform(request, token, null);
    }

    protected String signIn(String username, String password) throws Exception {
        String answer = perform(post("/api/auth/signin"), null, Map.of("username", username, "password", password))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        // The prefix is added so the result can be passed straight to perform as the header value.
        return "Bearer " + json.readTree(answer).get("token").asText();
    }

    protected String admin() throws Exception {
        // demoUser/changeit is the seeded account that AuthTest expects to hold ROLE_ADMIN.
        return signIn("demoUser", "changeit");
    }

    /**
     * Signs up a new user with the given role names and returns the user's Authorization header.
     */
    protected String signUp(String... roles) throws Exception {
        String username = "user" + USERS.incrementAndGet();
        // With no arguments, roles is an empty list, which UserService treats as a plain user.
        perform(post("/api/auth/signup"), null, Map.of("username", username, "email", username + "@mail.example",
                "password", "secret", "roles", List.of(roles)))
                .andExpect(status().isOk());
        return signIn(username, "secret");
    }

    /**
     * The status is not checked, so the video is assumed to exist. A missing id field makes asText
     * fail with NullPointerException.
     */
    protected String videoId(String videoName, String token) throws Exception {
        String answer = perform(get("/api/v1/video").param("videoName", videoName), token)
                .andReturn().getResponse().getContentAsString();
        return json.readTree(answer).get("id").asText();
    }
}
