package com.example.javaacademy;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.example.javaacademy.initialization.FirstRunService;
import com.example.javaacademy.repository.ProjectInfoRepository;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Checks start-up seeding, signup, signin and the web-level access rules against the shared
 * application. startUpSeedsDemoData reads the seeded modules, map arrow, the admin's progress and
 * status, and a comment. It then runs FirstRunService.init again and checks that the counts stay
 * unchanged. The other tests sign up or sign in and check which calls get 400, 401 or 403.
 */
class AuthTest extends ApiTest {
    @Autowired
    private FirstRunService firstRunService;
    @Autowired
    private ProjectInfoRepository projectInfoRepository;

    @Test
    void startUpSeedsDemoData() throws Exception {
        // contains matches the whole list in order, so adding a seeded module or changing their
        // order fails this.
        perform(get("/api/v1/moduleInfo"), null)
                .andExpect(jsonPath("$[*].name", contains("core", "generics", "structures")));
        perform(get("/api/v1/arrow"), null)
                .andExpect(jsonPath("$[0].direction").value("TOP"))
                .andExpect(jsonPath("$[0].coords[1].x").value(10));
        String admin = admin();
        // The seeded admin is expected to have watched part of core, none of generics and all of
        // structures, with every module open.
        perform(get("/api/v1/user-module"), admin)
                .andExpect(jsonPath("$[*].percentage", contains("67%", "0%", "100%")))
                .andExpect(jsonPath("$[*].isOpen", contains(true, true, true)));
        perform(get("/api/v1/user-module/status"), admin)
                .andExpect(jsonPath("$.lastFiveVideos", hasSize(3)))
                .andExpect(jsonPath("$.userProjectSteps[*].stepName", contains("Этап №1", "Этап №1")));
        // videoId turns the seeded video named "variables" into its id, which the comment endpoint
        // takes as its videoId parameter.
        perform(get("/api/v1/comment").param("videoId", videoId("variables", admin)), admin)
                .andExpect(jsonPath("$[*].text", hasItem("Пробник")));
        // a second start seeds the same data again instead of adding to it
        firstRunService.init();
        // One ProjectInfo and one Arrow remain after the second init, where an added copy would
        // make two.
        assertEquals(1, projectInfoRepository.count());
        // No token is sent, since the arrow path falls under permitAll.
        perform(get("/api/v1/arrow"), null)
                .andExpect(jsonPath("$", hasSize(1)));
    }

    @Test
    void signUpGivesUserModules() throws Exception {
        // The body has no roles, so the new account gets ROLE_USER.
        perform(post("/api/auth/signup"), null, Map.of("username", "newcomer", "email", "newcomer@mail.example", "password", "pw"))
                .andExpect(content().string("User registered successfully!"));
        // A fresh user already has all three modules from createUserModules, with the third one
        // closed and nothing watched.
        perform(get("/api/v1/user-module"), signIn("newcomer", "pw"))
                .andExpect(jsonPath("$[*].name", contains("core", "generics", "structures")))
                .andExpect(jsonPath("$[*].isOpen", contains(true, true, false)))
                .andExpect(jsonPath("$[0].percentage").value("0%"));
    }

    @Test
    void signInAnswersTokenAndRoles() throws Exception {
        perform(post("/api/auth/signin"), null, Map.of("username", "demoUser", "password", "changeit"))
                .andExpect(jsonPath("$.token").isNotEmpty())
                .andExpect(jsonPath("$.username").value("demoUser"))
                .andExpect(jsonPath("$.roles", contains("ROLE_ADMIN")));
        // A wrong password empties the Optional in loginUser and gives the same 401 as an unknown
        // username would.
        perform(post("/api/auth/signin"), null, Map.of("username", "demoUser", "password", "wrong"))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void signUpRefusesTakenAndEmptyUsername() throws Exception {
        perform(post("/api/auth/signup"), null, Map.of("username", "demoUser", "email", "other@mail.example", "password", "pw"))
                .andExpect(status().isBadRequest())
                .andExpect(status().reason("Error: Username is already taken!"));
        // Expects 400 for an empty username, which the @NotBlank on SignupRequest marks invalid.
        perform(post("/api/auth/signup"), null, Map.of("username", "", "email", "empty@mail.example", "password", "pw"))
                .andExpect(status().isBadRequest());
    }

    @Test
    void roleAndTokenRules() throws Exception {
        Map<String, Object> module = Map.of("name", "core", "isFree", true);
        // A plain user passes the web-level rule for POST moduleInfo, so this 403 comes from the
        // endpoint's own check.
        perform(post("/api/v1/moduleInfo"), signUp(), module).andExpect(status().isForbidden());
        // With no token, the authenticated() rule answers 403 before the body is read.
        perform(post("/api/v1/moduleInfo"), null, module).andExpect(status().isForbidden());
        perform(get("/api/v1/user-module"), null).andExpect(status().isForbidden());
        // A malformed token fails validateJwtToken, so the request stays anonymous and gets 403
        // rather than 401.
        perform(get("/api/v1/user-module"), "Bearer not.a.token").andExpect(status().isForbidden());
    }
}
