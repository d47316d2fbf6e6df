/*
 * Exercises the comment and notification endpoints through perform, each test starting from fresh
 * tokens from signUp or admin. Comments are posted against the video named "variables 2" and found
 * again by listing that video's comments, so the helper ties creation to the id later used for
 * deletion. Notification tests post a broadcast first and then read the count or the list as a
 * separate user; reading the list changes state, so a second read sees isRead true.
 */
package com.example.javaacademy;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CommentAndNotificationTest extends ApiTest {

    /**
     * Posts a comment and recovers its id by listing the video's comments and matching on text,
     * since the create call's response body is not read; with duplicate texts the first match
     * wins, so each test uses its own text.
     */
    private String comment(String token, String text) throws Exception {
        perform(post("/api/v1/comment"), token, Map.of("videoName", "variables 2", "text", text))
                .andExpect(status().isOk());
        String list = perform(get("/api/v1/comment").param("videoId", videoId("variables 2", token)), token)
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        for (var comment : json.readTree(list)) {
            if (comment.get("text").asText().equals(text)) {
                return comment.get("id").asText();
            }
        }
        // Reaching this line means the create call answered 200 but the text never appeared in the
        // listing, which fails the calling test at once.
        throw new AssertionError("comment not listed: " + text);
    }

    @Test
    void commentIsCreatedListedAndDeletedByItsAuthor() throws Exception {
        String user = signUp();
        String id = comment(user, "Почему int, а не Integer?");
        // Deletion by the author is confirmed by the text no longer appearing in the video's
        // listing, not by looking up the id.
        perform(delete("/api/v1/comment/" + id), user).andExpect(status().isOk());
        perform(get("/api/v1/comment").param("videoId", videoId("variables 2", user)), user)
                .andExpect(jsonPath("$[*].text", not(hasItem("Почему int, а не Integer?"))));
    }

    @Test
    void othersCommentIsDeletedByModeratorOnly() throws Exception {
        String id = comment(signUp(), "чужой комментарий");
        // A different fresh user gets 403 with the ownership message, and the same id is then
        // deleted with the signUp("mod") token, so the comment must still exist after the refused
        // call.
        perform(delete("/api/v1/comment/" + id), signUp())
                .andExpect(status().isForbidden())
                .andExpect(content().string("Комментарий не принадлежит пользователю"));
        perform(delete("/api/v1/comment/" + id), signUp("mod")).andExpect(status().isOk());
    }

    @Test
    void broadcastReachesEveryUserAndIsCounted() throws Exception {
        String user = signUp();
        perform(post("/api/v1/notification/information"), signUp("moderator"), Map.of("text", "Новый модуль"))
                .andExpect(status().isOk());
        // The expected count of 1 relies on user being created before the broadcast and having no
        // earlier notifications.
        perform(get("/api/v1/notification/count"), user).andExpect(content().string("1"));
    }

    @Test
    void readingNotificationsMarksThemRead() throws Exception {
        String user = signUp();
        // The broadcast's status is not checked here; a failure would show up as an empty list in
        // the next assertion.
        perform(post("/api/v1/notification/information"), admin(), Map.of("text", "Вебинар"));
        // The list is fetched with POST because fetching marks the notifications read: the first
        // call still reports isRead false, and the second, with nothing else in between, reports
        // true.
        perform(post("/api/v1/notification"), user)
                .andExpect(jsonPath("$[*].text", contains("Вебинар")))
                .andExpect(jsonPath("$[0].isRead").value(false));
        perform(post("/api/v1/notification"), user)
                .andExpect(jsonPath("$[0].isRead").value(true));
    }
}
