/*
 * Tests project, project step and solution endpoints against the seeded core project named toyota
 * and a generics project created here. handIn is the shared setup: it signs up a fresh user and
 * submits a solution for one core step, and later tests read that user's module status or have the
 * solution checked with a signUp("mod") token. Steps 11 and 12 are added by tests, so assertions
 * on step lists match single steps rather than whole lists.
 */
package com.example.javaacademy;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ProjectTest extends ApiTest {

    /**
     * Returns the token of the user who handed in, so each caller gets a user whose only
     * submission is this step.
     */
    private String handIn(String step) throws Exception {
        String user = signUp();
        perform(post("/api/v1/project/user-step"), user, Map.of("moduleName", "core", "step", step, "gitUrl", "https://git.example/toyota"))
                .andExpect(status().isOk());
        return user;
    }

    @Test
    void projectIsCreatedAndRead() throws Exception {
        // A newly created project is expected to start with no steps, shown as an empty
        // projectInfoSteps.
        perform(post("/api/v1/project"), admin(), Map.of("moduleName", "generics", "name", "lexus",
                "russianName", "Проект lexus", "description", "generic garage"))
                .andExpect(status().isOk());
        perform(get("/api/v1/project").param("moduleName", "generics"), signUp())
                .andExpect(jsonPath("$.name").value("lexus"))
                .andExpect(jsonPath("$.projectInfoSteps").isEmpty());
    }

    @Test
    void projectUpdateKeepsSteps() throws Exception {
        String admin = admin();
        // Updating core with new text must leave its existing step 1 in place.
        perform(put("/api/v1/project"), admin, Map.of("moduleName", "core", "name", "toyota",
                "russianName", "Проект toyota", "description", "updated"))
                .andExpect(status().isOk());
        perform(get("/api/v1/project").param("moduleName", "core"), admin)
                .andExpect(jsonPath("$.description").value("updated"))
                .andExpect(jsonPath("$.projectInfoSteps[*].step", hasItem(1)));
    }

    @Test
    void stepIsAddedAndListed() throws Exception {
        String admin = admin();
        perform(post("/api/v1/project/step"), admin, Map.of("moduleName", "core", "step", 11, "requirements", List.of("JUnit")))
                .andExpect(status().isOk());
        // The filter matches by step number because other steps, seeded or added by other tests,
        // share the same list.
        perform(get("/api/v1/project/step").param("moduleName", "core"), admin)
                .andExpect(jsonPath("$[?(@.step == 11)].requirements[0]", contains("JUnit")));
    }

    @Test
    void stepIsDeleted() throws Exception {
        String admin = admin();
        // Setup call with no status check; step 12 is then deleted through query parameters rather
        // than a body.
        perform(post("/api/v1/project/step"), admin, Map.of("moduleName", "core", "step", 12));
        perform(delete("/api/v1/project/step").param("moduleName", "core").param("step", "12"), admin)
                .andExpect(status().isOk());
        perform(get("/api/v1/project/step").param("moduleName", "core"), admin)
                .andExpect(jsonPath("$[*].step", not(hasItem(12))));
    }

    @Test
    void oneStepIsRead() throws Exception {
        perform(get("/api/v1/project/step/1").param("moduleName", "core"), signUp())
                .andExpect(jsonPath("$.description").value("Этап №1"));
    }

    @Test
    void handedInSolutionWaitsForCheck() throws Exception {
        // The first project step of this user is the handed-in step 1, and right after submission
        // its status reads as waiting for check.
        perform(get("/api/v1/user-module/status"), handIn("1"))
                .andExpect(jsonPath("$.userProjectSteps[0].stepName").value("Этап №1"))
                .andExpect(jsonPath("$.userProjectSteps[0].projectStatus").value("На проверке"));
    }

    @Test
    void checkSavesStatusAndNotifiesUser() throws Exception {
        String user = handIn("1");
        // The username is not known to the test, so it is read from the first user-module entry of
        // this user and then passed by the moderator to say whose solution is checked.
        String username = json.readTree(perform(get("/api/v1/user-module"), user)
                .andReturn().getResponse().getContentAsString()).get(0).get("username").asText();
        String moderator = signUp("mod");
        // ACCEPT must mark the step finished and send the user a notification whose text names the
        // step, the project and the new status.
        perform(post("/api/v1/project/check-step"), moderator,
                Map.of("username", username, "moduleName", "core", "step", 1, "projectStatus", "ACCEPT"))
                .andExpect(status().isOk());
        perform(get("/api/v1/user-module/status"), user)
                .andExpect(jsonPath("$.userProjectSteps[0].finished").value(true));
        perform(post("/api/v1/notification"), user)
                .andExpect(jsonPath("$[*].text", hasItem("Статус решения шага 1 по проекту Проект toyota изменен на: Принят")));
        // Step 11 has no solution from this user, so the check is refused with 400 and a message
        // naming step, user and project.
        perform(post("/api/v1/project/check-step"), moderator,
                Map.of("username", username, "moduleName", "core", "step", 11, "projectStatus", "FIX"))
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Нет решения по шагу 11 для пользователя " + username + " по проекту Проект toyota"));
    }

    @Test
    void moderatorListsProjectStatuses() throws Exception {
        // contains demands exactly these four status names in this order.
        perform(get("/api/v1/project/status-info"), signUp("mod"))
                .andExpect(jsonPath("$", contains("OPEN", "WAIT_CHECK", "ACCEPT", "FIX")));
    }
}
