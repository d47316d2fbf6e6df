/*
 * Covers arrows, module info and video endpoints plus watched-video tracking and percentage
 * rounding, mostly through perform with tokens from signUp or admin. Some tests reach past the
 * API: moduleInfoRepository reads back and then deletes a created ModuleInfo, and
 * VideoUtils.getPercentageWatchedVideos is called directly on built UserVideoStatus sets. Several
 * assertions depend on seeded data, such as the three core videos in their order and the
 * structures module info. Tests that create generics videos use distinct names, so none collides
 * with another test's video.
 */
package com.example.javaacademy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.UserVideoStatus;
import com.example.javaacademy.entity.video.Video;
import com.example.javaacademy.repository.ModuleInfoRepository;
import com.example.javaacademy.util.VideoUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ModuleAndVideoTest extends ApiTest {
    /**
     * Used only by adminCreatesModuleInfo to read back and remove what the request stored.
     */
    @Autowired
    private ModuleInfoRepository moduleInfoRepository;

    /**
     * Builds a request body for a generics video whose url and description derive from name, e.g.
     * name "bounded" gives url "/bounded" and description "about bounded"; groupName and order are
     * fixed, so only name and russianName differ between calls.
     */
    private Map<String, Object> video(String name, String russianName) {
        return Map.of("name", name, "russianName", russianName, "url", "/" + name, "groupName", "wildcards",
                "description", "about " + name, "module", "GENERICS", "order", 1);
    }

    @Test
    void arrowsAreCreatedAndListed() throws Exception {
        // Sent with a null token, so arrow creation and listing are expected to work without
        // signing in; the listing must hold the new LEFT arrow and a TOP one that was already
        // present.
        perform(post("/api/v1/arrow"), null, Map.of("direction", "LEFT", "coords", List.of(Map.of("x", 1, "y", 2))))
                .andExpect(status().isOk());
        perform(get("/api/v1/arrow"), null)
                .andExpect(jsonPath("$[*].direction", hasItems("TOP", "LEFT")));
    }

    @Test
    void adminCreatesModuleInfo() throws Exception {
        perform(post("/api/v1/moduleInfo"), admin(), Map.of("name", "generics", "description", "created",
                "order", 4, "isFree", false, "position", Map.of("top", 1, "left", 2, "width", 3)))
                .andExpect(status().isOk());
        // The created row is found by its description because the POST response is not read; the
        // asserts run after deletion, on the list already fetched into memory.
        List<ModuleInfo> created = moduleInfoRepository.findAll().stream()
                .filter(e -> "created".equals(e.getDescription())).toList();
        // the enum holds only seeded modules, so the copy is removed again for the other tests
        moduleInfoRepository.deleteAll(created);
        // Exactly one match also means no earlier run left a row with this description behind.
        assertEquals(1, created.size());
        assertFalse(created.get(0).getIsFree());
        assertEquals(1, created.get(0).getPosition().getTop());
    }

    @Test
    void moduleInfoByName() throws Exception {
        // Null token, so module info must be readable without signing in; the lookup uses the
        // lowercase name while the response carries the seeded Russian name.
        perform(get("/api/v1/moduleInfo").param("moduleName", "structures"), null)
                .andExpect(jsonPath("$", hasSize(1)))
                .andExpect(jsonPath("$[0].russianName").value("Структуры данных + Stream api"))
                .andExpect(jsonPath("$[0].isFree").value(false));
    }

    @Test
    void videoByNameAndByModule() throws Exception {
        String user = signUp();
        // With videoName the answer is a single object, with moduleName an array in seeded order,
        // and with neither parameter a 400.
        perform(get("/api/v1/video").param("videoName", "variables"), user)
                .andExpect(jsonPath("$.url").value("/ss"))
                .andExpect(jsonPath("$.module").value("CORE"));
        perform(get("/api/v1/video").param("moduleName", "core"), user)
                .andExpect(jsonPath("$[*].name", contains("variables", "variables 2", "primitves")));
        perform(get("/api/v1/video"), user)
                .andExpect(status().isBadRequest());
    }

    @Test
    void createdVideoIsTrackedForExistingAndNewUsers() throws Exception {
        String before = signUp();
        // before exists ahead of the video's creation, so marking it watched and seeing isWatched
        // true in the generics full info checks tracking for users already present; after is
        // signed up later to check the same for new users.
        perform(post("/api/v1/video"), admin(), video("bounded", "Ограничения")).andExpect(status().isOk());
        perform(post("/api/v1/video/video-watched"), before, Map.of("videoName", "bounded"))
                .andExpect(status().isOk());
        perform(get("/api/v1/user-module/full-info").param("moduleName", "generics"), before)
                .andExpect(jsonPath("$.videosGroup[*].videos[?(@.video.name == 'bounded')].isWatched", contains(true)));
        String after = signUp();
        perform(get("/api/v1/video").param("videoName", "bounded"), after)
                .andExpect(jsonPath("$.russianName").value("Ограничения"))
                .andExpect(jsonPath("$.description").value("about bounded"));
        perform(post("/api/v1/video/video-watched"), after, Map.of("videoName", "bounded"))
                .andExpect(status().isOk());
    }

    @Test
    void videoIsUpdated() throws Exception {
        String admin = admin();
        perform(post("/api/v1/video"), admin, video("erasure", "Стирание")).andExpect(status().isOk());
        // The body carries no id, so the name is what identifies the video whose russianName is
        // replaced.
        perform(put("/api/v1/video"), admin, video("erasure", "Стирание типов")).andExpect(status().isOk());
        perform(get("/api/v1/video").param("videoName", "erasure"), admin)
                .andExpect(jsonPath("$.russianName").value("Стирание типов"));
    }

    @Test
    void deletedVideoLeavesNoBrokenStatus() throws Exception {
        String admin = admin();
        // The user is signed up while the video still exists; after deletion, full info and
        // user-status must still answer normally and leave the video out.
        perform(post("/api/v1/video"), admin, video("raw types", "Сырые типы")).andExpect(status().isOk());
        String user = signUp();
        perform(delete("/api/v1/video").param("videoName", "raw types"), admin)
                .andExpect(content().string("Успешно"));
        perform(get("/api/v1/video").param("videoName", "raw types"), user)
                .andExpect(status().isBadRequest());
        perform(get("/api/v1/user-module/full-info").param("moduleName", "generics"), user)
                .andExpect(status().isOk());
        perform(get("/api/v1/video/user-status").param("moduleName", "generics"), user)
                .andExpect(jsonPath("$[*].video.name").value(not(hasItem("raw types"))));
    }

    @Test
    void watchedVideoShowsInStatusesAndPercentage() throws Exception {
        String user = signUp();
        perform(post("/api/v1/video/video-watched"), user, Map.of("videoName", "variables"))
                .andExpect(status().isOk());
        // Core holds three seeded videos, so one of three is watched here.
        perform(get("/api/v1/video/user-status").param("moduleName", "core"), user)
                .andExpect(jsonPath("$", hasSize(3)))
                .andExpect(jsonPath("$[?(@.video.name == 'variables')].isWatched", contains(true)))
                .andExpect(jsonPath("$[?(@.video.name == 'primitves')].isWatched", contains(false)));
        // 1 of 3 is 33.3 %, always rounded up
        perform(get("/api/v1/user-module"), user)
                .andExpect(jsonPath("$[0].percentage").value("34%"));
        // 11 of 20 is exactly 55 %, which must not be rounded up to 56
        Set<UserVideoStatus> twenty = IntStream.range(0, 20)
                .mapToObj(number -> UserVideoStatus.builder().video(Video.builder().id(BigInteger.valueOf(number)).build())
                        .user(new User()).moduleInfo(new ModuleInfo()).isWatched(number < 11).build())
                .collect(Collectors.toSet());
        // The set holds 20 statuses for video ids 0 to 19, of which ids 0 to 10 are watched;
        // BigDecimal equality also compares scale, so a result of 55.0 would fail against 55.
        assertEquals(new BigDecimal(55), VideoUtils.getPercentageWatchedVideos(twenty));
    }

    @Test
    void unknownThingsAnswer400WithMessage() throws Exception {
        String user = signUp();
        // Each unknown name or id is expected to give 400 with a message embedding the requested
        // value, here kotlin, nope and 99 with core; the comment case checks only the message
        // prefix.
        perform(get("/api/v1/moduleInfo").param("moduleName", "kotlin"), null)
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Модуля с таким именем не существует:kotlin"));
        perform(get("/api/v1/video").param("videoName", "nope"), user)
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Видео nope не существует!"));
        perform(delete("/api/v1/comment/12345"), user)
                .andExpect(status().isBadRequest())
                .andExpect(content().string(startsWith("Комментария с таким id не существует")));
        perform(get("/api/v1/project/step/99").param("moduleName", "core"), user)
                .andExpect(status().isBadRequest())
                .andExpect(content().string("Шаг 99 проекта core не существует"));
    }
}
