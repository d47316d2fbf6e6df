/*
 * Tests the per-user module views: full module info with grouped videos, access to a paid module
 * and the user's overall status. Each test signs up a new user, marks seeded videos watched and
 * reads the result, so the expectations follow the seeded core module's two groups and three
 * videos.
 */
package com.example.javaacademy;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.Map;

import org.junit.jupiter.api.Test;

class UserModuleTest extends ApiTest {

    @Test
    void fullModuleGroupsVideosInOrder() throws Exception {
        String user = signUp();
        // Watching variables 2 before variables checks that videos come back in seeded order, not
        // watch order; two of three watched is 66.7 %, rounded up to 67.
        perform(post("/api/v1/video/video-watched"), user, Map.of("videoName", "variables 2"));
        perform(post("/api/v1/video/video-watched"), user, Map.of("videoName", "variables"));
        perform(get("/api/v1/user-module/full-info").param("moduleName", "core"), user)
                .andExpect(jsonPath("$.videosGroup[*].groupName", contains("variables", "integer")))
                .andExpect(jsonPath("$.videosGroup[*].isAllWatched", contains(true, false)))
                .andExpect(jsonPath("$.videosGroup[0].videos[*].video.name", contains("variables", "variables 2")))
                .andExpect(jsonPath("$.percentage").value("67"));
    }

    @Test
    void paidModuleIsRefusedUntilOpened() throws Exception {
        String user = signUp();
        // A new user is refused structures until the PUT opens it for that user, after which the
        // same request returns the module's first video, hashmap.
        perform(get("/api/v1/user-module/full-info").param("moduleName", "structures"), user)
                .andExpect(status().isForbidden())
                .andExpect(content().string("У пользователя нет доступа к этому модулю: structures"));
        perform(put("/api/v1/user-module").param("moduleName", "structures"), user)
                .andExpect(content().string("Успешно"));
        perform(get("/api/v1/user-module/full-info").param("moduleName", "structures"), user)
                .andExpect(jsonPath("$.videosGroup[0].videos[0].video.name").value("hashmap"));
    }

    @Test
    void myPathShowsWatchedVideosAndOpenModules() throws Exception {
        String user = signUp();
        perform(post("/api/v1/video/video-watched"), user, Map.of("videoName", "primitves"));
        // The watched video appears among the last five, and a new user already has core and
        // generics open, in that order.
        perform(get("/api/v1/user-module/status"), user)
                .andExpect(jsonPath("$.lastFiveVideos[*].video.name", contains("primitves")))
                .andExpect(jsonPath("$.userModulesOpen[*].name", contains("core", "generics")));
    }
}
